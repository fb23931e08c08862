/*
 * Writable view of ServiceOptions, with settable features and deprecated fields and a clear method
 * for every field.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.FeatureSet
import com.daldario.sisyphus.protobuf.primitives.ServiceOptions
import com.daldario.sisyphus.protobuf.primitives.UninterpretedOption

/**
 * Mutable counterpart of ServiceOptions, usable wherever the read-only type is expected.
 */
@Suppress("RedundantNullableReturnType")
public interface MutableServiceOptions : MutableMessage<ServiceOptions, MutableServiceOptions>, ServiceOptions {
  override var features: FeatureSet?

  override var deprecated: Boolean

  /**
   * Declared as a read-only List, not MutableList, so entries are not edited in place through this
   * interface.
   */
  override val uninterpretedOption: List<UninterpretedOption>

  public fun clearFeatures(): FeatureSet?

  public fun clearDeprecated(): Boolean?

  public fun clearUninterpretedOption(): List<UninterpretedOption>
}
