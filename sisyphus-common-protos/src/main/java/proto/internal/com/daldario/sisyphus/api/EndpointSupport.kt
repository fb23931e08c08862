/*
 * Creates google.api.Endpoint messages backed by an EndpointImpl, with the descriptor found lazily
 * by name among EndpointFileMeta's message types.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Endpoint
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

abstract class EndpointSupport : ProtoSupport<Endpoint, MutableEndpoint>("google.api.Endpoint") {
  /**
   * Accessing EndpointFileMeta here also runs its init registration if that has not yet happened.
   */
  override val descriptor: DescriptorProto by lazy { EndpointFileMeta.descriptor.messageType.first { it.name == "Endpoint" } }

  @InternalProtoApi
  override fun newMutable(): MutableEndpoint = EndpointImpl()

  operator fun invoke(): Endpoint = newMutable()

  operator fun invoke(block: (MutableEndpoint).() -> Unit): Endpoint {
    val result = newMutable()
    block(result)
    return result
  }

}
