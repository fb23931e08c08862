/*
 * Builds google.api.DocumentationRule messages. Callers invoke the support object, optionally with
 * a block that configures a fresh mutable instance, and get it back as the read-only type.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.DocumentationRule
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

abstract class DocumentationRuleSupport : ProtoSupport<DocumentationRule, MutableDocumentationRule>("google.api.DocumentationRule") {
  /**
   * Resolved from the file descriptor on first access. `first` throws if no message type has this
   * name.
   */
  override val descriptor: DescriptorProto by lazy { DocumentationFileMeta.descriptor.messageType.first { it.name == "DocumentationRule" } }

  @InternalProtoApi
  override fun newMutable(): MutableDocumentationRule = DocumentationRuleImpl()

  operator fun invoke(): DocumentationRule = newMutable()

  operator fun invoke(block: (MutableDocumentationRule).() -> Unit): DocumentationRule {
    val result = newMutable()
    // The block runs on the new instance before it is returned.
    block(result)
    return result
  }

}
