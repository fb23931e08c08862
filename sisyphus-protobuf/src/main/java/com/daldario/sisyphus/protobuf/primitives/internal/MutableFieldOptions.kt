/*
 * Declares the writable options block of a field, with a nested writable EditionDefault entry.
 * Nine singular options (ctype, packed, jstype, lazy, unverifiedLazy, deprecated, weak,
 * debugRedact and retention) are settable non-null properties. features is a nullable message
 * reference, and targets, editionDefaults and uninterpretedOption are read-only lists. Every field
 * has its own clear function.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Edition
import com.daldario.sisyphus.protobuf.primitives.FeatureSet
import com.daldario.sisyphus.protobuf.primitives.FieldOptions
import com.daldario.sisyphus.protobuf.primitives.FieldOptions.CType
import com.daldario.sisyphus.protobuf.primitives.FieldOptions.EditionDefault
import com.daldario.sisyphus.protobuf.primitives.FieldOptions.JSType
import com.daldario.sisyphus.protobuf.primitives.FieldOptions.OptionRetention
import com.daldario.sisyphus.protobuf.primitives.FieldOptions.OptionTargetType
import com.daldario.sisyphus.protobuf.primitives.UninterpretedOption

@Suppress("RedundantNullableReturnType")
public interface MutableFieldOptions : MutableMessage<FieldOptions, MutableFieldOptions>, FieldOptions {
  /**
   * Each EditionDefault pairs an Edition with its value held as a String, so the value is not
   * typed to the option it supplies a default for.
   */
  public interface MutableEditionDefault : MutableMessage<EditionDefault, MutableEditionDefault>, EditionDefault {
    override var edition: Edition

    override var value: String

    public fun clearEdition(): Edition?

    public fun clearValue(): String?
  }

  /**
   * The enum-typed options use backtick-escaped type names. The backticks change nothing at
   * runtime, and the names resolve to the nested FieldOptions enums imported above.
   */
  override var ctype: `CType`

  override var packed: Boolean

  override var jstype: `JSType`

  override var lazy: Boolean

  override var unverifiedLazy: Boolean

  override var deprecated: Boolean

  override var weak: Boolean

  override var debugRedact: Boolean

  override var retention: `OptionRetention`

  /**
   * targets is a list of enum values rather than messages. Like the other lists here it is
   * read-only, and clearTargets returns a List rather than a nullable value.
   */
  override val targets: List<`OptionTargetType`>

  override val editionDefaults: List<EditionDefault>

  override var features: FeatureSet?

  override val uninterpretedOption: List<UninterpretedOption>

  public fun clearCtype(): `CType`?

  public fun clearPacked(): Boolean?

  public fun clearJstype(): `JSType`?

  public fun clearLazy(): Boolean?

  public fun clearUnverifiedLazy(): Boolean?

  public fun clearDeprecated(): Boolean?

  public fun clearWeak(): Boolean?

  public fun clearDebugRedact(): Boolean?

  public fun clearRetention(): `OptionRetention`?

  public fun clearTargets(): List<`OptionTargetType`>

  public fun clearEditionDefaults(): List<EditionDefault>

  public fun clearFeatures(): FeatureSet?

  public fun clearUninterpretedOption(): List<UninterpretedOption>
}
