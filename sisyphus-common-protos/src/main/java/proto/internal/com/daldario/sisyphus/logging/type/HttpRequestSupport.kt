/*
 * Creates HttpRequest messages and exposes their descriptor. Both invoke operators go through
 * newMutable, so each call yields a fresh HttpRequestImpl that is typed as the read-only
 * interface.
 */
package proto.internal.com.daldario.sisyphus.logging.type

import com.daldario.sisyphus.logging.type.HttpRequest
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

public abstract class HttpRequestSupport : ProtoSupport<HttpRequest, MutableHttpRequest>("google.logging.type.HttpRequest") {
  /**
   * The descriptor is searched on first access only. The call to first throws if no message type
   * is named HttpRequest.
   */
  public override val descriptor: DescriptorProto by lazy {
    HttpRequestFileMeta.descriptor.messageType.first { it.name == "HttpRequest" }
  }

  @InternalProtoApi
  public override fun newMutable(): MutableHttpRequest = HttpRequestImpl()

  public operator fun invoke(): HttpRequest {
    return newMutable()
  }

  public inline operator fun invoke(block: MutableHttpRequest.() -> Unit): HttpRequest {
    val message = newMutable()
    message.apply(block)
    return message
  }
}
