/*
 * Writable view of OneofOptions, with a settable features message and a clear method for both of
 * its fields.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.FeatureSet
import com.daldario.sisyphus.protobuf.primitives.OneofOptions
import com.daldario.sisyphus.protobuf.primitives.UninterpretedOption

/**
 * Mutable counterpart of OneofOptions, usable wherever the read-only type is expected.
 */
@Suppress("RedundantNullableReturnType")
public interface MutableOneofOptions : MutableMessage<OneofOptions, MutableOneofOptions>, OneofOptions {
  /**
   * The uninterpretedOption field just below is exposed only as a read-only List, so it is not
   * edited in place through this interface.
   */
  override var features: FeatureSet?

  override val uninterpretedOption: List<UninterpretedOption>

  public fun clearFeatures(): FeatureSet?

  public fun clearUninterpretedOption(): List<UninterpretedOption>
}
