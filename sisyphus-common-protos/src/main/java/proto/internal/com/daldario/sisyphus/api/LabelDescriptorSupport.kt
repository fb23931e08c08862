/*
 * Supplies the entry points for LabelDescriptor: its message descriptor, found by name in the
 * label.proto file descriptor, and factories that create LabelDescriptorImpl instances, optionally
 * filled in by a builder block.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.LabelDescriptor
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

public abstract class LabelDescriptorSupport :
    ProtoSupport<LabelDescriptor, MutableLabelDescriptor>("google.api.LabelDescriptor") {
  /**
   * Resolved on first access, and first throws NoSuchElementException if no message type is named
   * LabelDescriptor.
   */
  override val descriptor: DescriptorProto by lazy {
    LabelFileMeta.descriptor.messageType.first { it.name == "LabelDescriptor" }
  }

  @InternalProtoApi
  override fun newMutable(): MutableLabelDescriptor = LabelDescriptorImpl()

  public operator fun invoke(): LabelDescriptor = newMutable()

  public inline operator fun invoke(block: MutableLabelDescriptor.() -> Unit): LabelDescriptor =
      newMutable().apply(block)
}
