/*
 * Factory base for SystemParameterRule, keyed by the name "google.api.SystemParameterRule". It
 * resolves the descriptor lazily and builds instances backed by SystemParameterRuleImpl.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.SystemParameterRule
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

abstract class SystemParameterRuleSupport : ProtoSupport<SystemParameterRule, MutableSystemParameterRule>("google.api.SystemParameterRule") {
  override val descriptor: DescriptorProto by lazy {
      // first throws if the file metadata has no message with this name.
      SystemParameterFileMeta.descriptor.messageType.first { it.name == "SystemParameterRule" }
    }

  @InternalProtoApi
  override fun newMutable(): MutableSystemParameterRule = SystemParameterRuleImpl()

  operator fun invoke(): SystemParameterRule = newMutable()

  /**
   * Creates an instance and runs the block on it before returning it as the read-only type.
   */
  inline operator fun invoke(block: MutableSystemParameterRule.() -> Unit): SystemParameterRule = newMutable().also(block)
}
