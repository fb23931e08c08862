/*
 * Builds and describes google.type.DateTime messages; the descriptor is taken lazily from
 * DatetimeFileMeta, and each invoke call makes a new DateTimeImpl through newMutable, optionally
 * running the caller's block on it first.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.type.DateTime

abstract class DateTimeSupport : ProtoSupport<DateTime, MutableDateTime>("google.type.DateTime") {
  override val descriptor: DescriptorProto by lazy {
    // The lookup is deferred until the first read of descriptor and throws if no message is named
    // DateTime.
    DatetimeFileMeta.descriptor.messageType.first { it.name == "DateTime" }
  }

  @InternalProtoApi
  override fun newMutable(): MutableDateTime {
    return DateTimeImpl()
  }

  operator fun invoke(): DateTime {
    return newMutable()
  }

  /**
   * Being inline, the block is inlined at each call site.
   */
  inline operator fun invoke(block: MutableDateTime.() -> Unit): DateTime {
    return newMutable().apply(block)
  }
}
