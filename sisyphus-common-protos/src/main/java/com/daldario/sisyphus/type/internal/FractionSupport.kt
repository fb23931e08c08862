/*
 * Gives the .google.type.Fraction message its runtime support, with FractionMetadata as its file,
 * a descriptor found by name once on first use, and FractionImpl as its mutable form.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.type.Fraction

open class FractionSupport : MessageSupport<Fraction, MutableFraction>() {
  /**
   * The leading dot marks a fully qualified protobuf name, while the descriptor lookup below
   * matches the bare name.
   */
  public override val name: String
    get() = ".google.type.Fraction"

  override val parent: FileSupport
    get() = FractionMetadata

  /**
   * Resolves Fraction from the file descriptor by name; first throws NoSuchElementException if
   * none matches.
   */
  override val descriptor: DescriptorProto by lazy {
    FractionMetadata.descriptor.messageType.first { it.name == "Fraction" }
  }

  /**
   * Each call builds a new FractionImpl.
   */
  @InternalProtoApi
  override fun newMutable(): MutableFraction = FractionImpl()
}
