/*
 * Declares the writable options block of an enum. Four singular options become settable
 * properties, the repeated uninterpretedOption list stays read-only, and each field has one clear
 * function. The Boolean flags are non-null, while features is a nullable message reference that
 * may be absent.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.EnumOptions
import com.daldario.sisyphus.protobuf.primitives.FeatureSet
import com.daldario.sisyphus.protobuf.primitives.UninterpretedOption

@Suppress("RedundantNullableReturnType")
public interface MutableEnumOptions : MutableMessage<EnumOptions, MutableEnumOptions>, EnumOptions {
  override var allowAlias: Boolean

  override var deprecated: Boolean

  /**
   * Kotlin reports a deprecation warning carrying this message at every use of this property,
   * including reads and writes through the mutable interface.
   */
  @Deprecated(message = "deprecatedLegacyJsonFieldConflicts has been marked as deprecated")
  override var deprecatedLegacyJsonFieldConflicts: Boolean

  override var features: FeatureSet?

  override val uninterpretedOption: List<UninterpretedOption>

  public fun clearAllowAlias(): Boolean?

  public fun clearDeprecated(): Boolean?

  public fun clearDeprecatedLegacyJsonFieldConflicts(): Boolean?

  public fun clearFeatures(): FeatureSet?

  public fun clearUninterpretedOption(): List<UninterpretedOption>
}
