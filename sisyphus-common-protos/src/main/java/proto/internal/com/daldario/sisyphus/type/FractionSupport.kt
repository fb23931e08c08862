package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.type.Fraction

abstract class FractionSupport : ProtoSupport<Fraction, MutableFraction>("google.type.Fraction") {
  /**
   * The `Descriptor` of the [Fraction] message.
   */
  override val descriptor: DescriptorProto by lazy {
      // Lookup is deferred to first access; first throws if the file descriptor has no message
      // named Fraction.
      FractionFileMeta.descriptor.messageType.first { it.name == "Fraction" }
  }

  /**
   * Create a new instance for [Fraction].
   *
   * @return an instance of [Fraction]
   */
  operator fun invoke(): Fraction = newMutable()

  /**
   * Create a new instance for [Fraction].
   *
   * @param block the block used to init mutable instance
   * @return an instance of [Fraction]
   */
  inline operator fun invoke(block: MutableFraction.() -> Unit): Fraction = newMutable().apply {
      // The block fills a fresh mutable instance, which is then returned typed as the read-only
      // Fraction.
      block.invoke(this)
  }


  @InternalProtoApi
  override fun newMutable(): MutableFraction = FractionImpl()
}
