/*
 * Creates google.api.Http instances, either empty or after a builder block has run on a new
 * HttpImpl, and exposes the Http descriptor taken lazily from the file descriptor.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Http
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

abstract class HttpSupport : ProtoSupport<Http, MutableHttp>("google.api.Http") {
  private val descriptorDelegate = lazy {
    HttpFileMeta.descriptor.messageType.first { it.name == "Http" }
  }

  override val descriptor: DescriptorProto by descriptorDelegate

  operator fun invoke(): Http = newMutable()

  /**
   * apply runs the block on the mutable instance and returns that same instance.
   */
  operator fun invoke(block: MutableHttp.() -> Unit): Http = newMutable().apply(block)

  @InternalProtoApi
  override fun newMutable(): MutableHttp = HttpImpl()
}
