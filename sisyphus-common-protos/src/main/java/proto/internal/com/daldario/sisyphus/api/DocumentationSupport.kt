/*
 * Builds google.api.Documentation messages the same way. The descriptor is looked up lazily in
 * DocumentationFileMeta, and invoke returns a new DocumentationImpl, configured by the block if
 * one is given.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Documentation
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

abstract class DocumentationSupport : ProtoSupport<Documentation, MutableDocumentation>("google.api.Documentation") {
  override val descriptor: DescriptorProto by lazy { DocumentationFileMeta.descriptor.messageType.first { it.name == "Documentation" } }

  @InternalProtoApi
  override fun newMutable(): MutableDocumentation = DocumentationImpl()

  operator fun invoke(): Documentation = newMutable()

  operator fun invoke(block: (MutableDocumentation).() -> Unit): Documentation {
    val result = newMutable()
    // The caller receives the same object the block mutated.
    block(result)
    return result
  }

}
