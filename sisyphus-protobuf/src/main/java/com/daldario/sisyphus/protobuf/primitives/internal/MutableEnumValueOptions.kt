/*
 * Declares the writable options for a single enum value. The two Boolean flags, deprecated and
 * debugRedact, and the nullable features reference can be set, while uninterpretedOption remains a
 * read-only list with its own clear function.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.EnumValueOptions
import com.daldario.sisyphus.protobuf.primitives.FeatureSet
import com.daldario.sisyphus.protobuf.primitives.UninterpretedOption

@Suppress("RedundantNullableReturnType")
public interface MutableEnumValueOptions : MutableMessage<EnumValueOptions, MutableEnumValueOptions>, EnumValueOptions {
  override var deprecated: Boolean

  override var features: FeatureSet?

  override var debugRedact: Boolean

  override val uninterpretedOption: List<UninterpretedOption>

  public fun clearDeprecated(): Boolean?

  public fun clearFeatures(): FeatureSet?

  public fun clearDebugRedact(): Boolean?

  public fun clearUninterpretedOption(): List<UninterpretedOption>
}
