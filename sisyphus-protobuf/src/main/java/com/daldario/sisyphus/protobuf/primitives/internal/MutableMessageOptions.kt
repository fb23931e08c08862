/*
 * Writable view of MessageOptions. Four boolean flags, the deprecated legacy JSON flag and the
 * nullable features message become var properties, and each field, uninterpretedOption included,
 * has a matching clear method.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.FeatureSet
import com.daldario.sisyphus.protobuf.primitives.MessageOptions
import com.daldario.sisyphus.protobuf.primitives.UninterpretedOption

/**
 * Mutable counterpart of MessageOptions, usable wherever the read-only type is expected.
 */
@Suppress("RedundantNullableReturnType")
public interface MutableMessageOptions : MutableMessage<MessageOptions, MutableMessageOptions>, MessageOptions {
  override var messageSetWireFormat: Boolean

  override var noStandardDescriptorAccessor: Boolean

  override var deprecated: Boolean

  override var mapEntry: Boolean

  /**
   * The deprecation is restated on the override, so access through the mutable type still warns.
   */
  @Deprecated(message = "deprecatedLegacyJsonFieldConflicts has been marked as deprecated")
  override var deprecatedLegacyJsonFieldConflicts: Boolean

  /**
   * The uninterpretedOption field just below stays a read-only List here, unlike the MutableList
   * in MutableFileOptions, so it is not edited in place through this interface.
   */
  override var features: FeatureSet?

  override val uninterpretedOption: List<UninterpretedOption>

  public fun clearMessageSetWireFormat(): Boolean?

  public fun clearNoStandardDescriptorAccessor(): Boolean?

  public fun clearDeprecated(): Boolean?

  public fun clearMapEntry(): Boolean?

  public fun clearDeprecatedLegacyJsonFieldConflicts(): Boolean?

  public fun clearFeatures(): FeatureSet?

  public fun clearUninterpretedOption(): List<UninterpretedOption>
}
