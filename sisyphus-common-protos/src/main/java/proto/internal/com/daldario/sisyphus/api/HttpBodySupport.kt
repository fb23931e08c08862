/*
 * Entry point that makes HttpBodyImpl instances and returns them typed as the read-only HttpBody,
 * optionally after a builder block.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.HttpBody
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

public abstract class HttpBodySupport : ProtoSupport<HttpBody, MutableHttpBody>("google.api.HttpBody") {

  /**
   * Computed on first access by searching message types by name; first throws if none is named
   * HttpBody.
   */
  public val descriptor: DescriptorProto by lazy {
    HttpbodyFileMeta.descriptor.messageType.first {
            "HttpBody" == it.name
        }
  }

  @InternalProtoApi
  public override fun newMutable(): MutableHttpBody {
    return HttpBodyImpl()
  }

  public operator fun invoke(): HttpBody {
    return newMutable()
  }

  public inline operator fun invoke(block: MutableHttpBody.() -> Unit): HttpBody {
    val message = newMutable()
    block(message)
    return message
  }
}
