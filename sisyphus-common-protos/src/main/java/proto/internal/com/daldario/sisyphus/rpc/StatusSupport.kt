/*
 * Acts as the factory and schema holder for google.rpc.Status, creating StatusImpl instances and
 * lazily finding the Status descriptor in StatusFileMeta by name.
 */
package proto.internal.com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.rpc.Status

public abstract class StatusSupport : ProtoSupport<Status, MutableStatus>("google.rpc.Status") {
  override val descriptor: DescriptorProto by lazy { StatusFileMeta.descriptor.messageType.first { it.name == "Status" } }

  @InternalProtoApi
  override fun newMutable(): MutableStatus = StatusImpl()

  public operator fun invoke(): Status = newMutable()

  /**
   * Applies block to a fresh mutable instance before returning it as a Status.
   */
  public inline operator fun invoke(block: MutableStatus.() -> Unit): Status = newMutable().also(block)
}
