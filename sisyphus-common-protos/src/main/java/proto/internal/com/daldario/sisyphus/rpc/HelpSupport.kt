/*
 * Supplies the factory side of the google.rpc.Help message and its nested Link type. Each
 * descriptor is found lazily by name: Help among the message types of ErrorDetailsFileMeta, and
 * Link among Help's nested types. Each invoke overload builds a fresh mutable implementation,
 * optionally runs a builder block on it, and returns that same object typed as the read-only
 * message.
 */
package proto.internal.com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.rpc.Help

@Suppress(
    "UNCHECKED_CAST",
    "DEPRECATION",
)
public abstract class HelpSupport : ProtoSupport<Help, MutableHelp>(typeName = "google.rpc.Help") {
  override val descriptor: DescriptorProto by lazy {
    // first throws NoSuchElementException if no message type has this name; the lazy delegate does
    // not cache a failure, so the lookup runs again on the next access.
    ErrorDetailsFileMeta.descriptor.messageType.first { it.name == "Help" }
  }

  @InternalProtoApi
  override fun newMutable(): MutableHelp = HelpImpl()

  public operator fun invoke(): Help = newMutable()

  /**
   * The block runs on the new mutable before it is returned, so fields set in the block are
   * present in the result, and no copy is made.
   */
  public inline operator fun invoke(block: MutableHelp.() -> Unit): Help {
    val mutable = newMutable()
    block(mutable)
    return mutable
  }

  public abstract class LinkSupport : ProtoSupport<Help.Link, MutableHelp.MutableLink>(typeName
      = "google.rpc.Help.Link") {
    override val descriptor: DescriptorProto by lazy {
      Help.descriptor.nestedType.first { it.name == "Link" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableHelp.MutableLink = HelpImpl.LinkImpl()

    public operator fun invoke(): Help.Link = newMutable()

    public inline operator fun invoke(block: MutableHelp.MutableLink.() -> Unit): Help.Link {
      val mutable = newMutable()
      block(mutable)
      return mutable
    }
  }
}
