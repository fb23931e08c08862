/*
 * Supplies the factory side of google.rpc.LocalizedMessage. The descriptor is found lazily by name
 * among the message types of ErrorDetailsFileMeta. The invoke overloads create a fresh
 * LocalizedMessageImpl, optionally run a builder block on it, and return that same object typed as
 * the read-only message.
 */
package proto.internal.com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.rpc.LocalizedMessage

@Suppress(
    "UNCHECKED_CAST",
    "DEPRECATION",
)
public abstract class LocalizedMessageSupport :
    ProtoSupport<LocalizedMessage, MutableLocalizedMessage>(typeName = "google.rpc.LocalizedMessage")
    {
  override val descriptor: DescriptorProto by lazy {
    ErrorDetailsFileMeta.descriptor.messageType.first { it.name == "LocalizedMessage" }
  }

  @InternalProtoApi
  override fun newMutable(): MutableLocalizedMessage = LocalizedMessageImpl()

  public operator fun invoke(): LocalizedMessage = newMutable()

  public inline operator fun invoke(block: MutableLocalizedMessage.() -> Unit): LocalizedMessage {
    val mutable = newMutable()
    block(mutable)
    return mutable
  }
}
