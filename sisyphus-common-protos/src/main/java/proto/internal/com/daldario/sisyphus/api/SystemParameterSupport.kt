/*
 * Factory base for SystemParameter, keyed by the name "google.api.SystemParameter". It resolves
 * the descriptor lazily and creates instances backed by SystemParameterImpl.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.SystemParameter
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

abstract class SystemParameterSupport : ProtoSupport<SystemParameter, MutableSystemParameter>("google.api.SystemParameter") {
  override val descriptor: DescriptorProto by lazy {
      // Looked up once on first access. first throws if the name is absent.
      SystemParameterFileMeta.descriptor.messageType.first { it.name == "SystemParameter" }
    }

  @InternalProtoApi
  override fun newMutable(): MutableSystemParameter = SystemParameterImpl()

  operator fun invoke(): SystemParameter = newMutable()

  /**
   * Applies the block to a new mutable instance and returns that instance.
   */
  inline operator fun invoke(block: MutableSystemParameter.() -> Unit): SystemParameter = newMutable().also(block)
}
