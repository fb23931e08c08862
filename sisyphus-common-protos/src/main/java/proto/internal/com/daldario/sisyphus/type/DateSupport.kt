/*
 * Builds and describes google.type.Date messages; the descriptor comes from DateFileMeta, and each
 * invoke call makes a new DateImpl through newMutable, the block form filling it before it is
 * returned as a Date.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.type.Date

abstract class DateSupport : ProtoSupport<Date, MutableDate>("google.type.Date") {
  override val descriptor: DescriptorProto by lazy {
    // Because of lazy, this lookup runs only on the first read; first throws
    // NoSuchElementException if the file has no message named Date.
    DateFileMeta.descriptor.messageType.first { it.name == "Date" }
  }

  @InternalProtoApi
  override fun newMutable(): MutableDate {
    return DateImpl()
  }

  operator fun invoke(): Date {
    return newMutable()
  }

  inline operator fun invoke(block: MutableDate.() -> Unit): Date {
    return newMutable().apply(block)
  }
}
