/*
 * Declares the read-only interface for the .google.protobuf.EnumOptions message. It holds three
 * booleans, an optional FeatureSet and a list of UninterpretedOption, each with a has query. Its
 * companion carries the field names and numbers on top of EnumOptionsSupport.
 */
package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.EnumOptionsSupport
import com.daldario.sisyphus.protobuf.primitives.internal.MutableEnumOptions

@ProtobufDefinition(".google.protobuf.EnumOptions")
public interface EnumOptions : Message<EnumOptions, MutableEnumOptions> {
  public val allowAlias: Boolean

  public val deprecated: Boolean

  /**
   * Only the Kotlin property is marked deprecated. hasDeprecatedLegacyJsonFieldConflicts and its
   * two constants below carry no such mark.
   */
  @Deprecated(message = "deprecatedLegacyJsonFieldConflicts has been marked as deprecated")
  public val deprecatedLegacyJsonFieldConflicts: Boolean

  public val features: FeatureSet?

  public val uninterpretedOption: List<UninterpretedOption>

  public fun hasAllowAlias(): Boolean

  public fun hasDeprecated(): Boolean

  public fun hasDeprecatedLegacyJsonFieldConflicts(): Boolean

  public fun hasFeatures(): Boolean

  public fun hasUninterpretedOption(): Boolean

  public companion object : EnumOptionsSupport() {
    public const val ALLOW_ALIAS_FIELD_NAME: String = "allow_alias"

    /**
     * The field numbers here are not contiguous (2, 3, 6, 7, 999), so each must be copied exactly
     * and cannot be derived from declaration order.
     */
    public const val ALLOW_ALIAS_FIELD_NUMBER: Int = 2

    public const val DEPRECATED_FIELD_NAME: String = "deprecated"

    public const val DEPRECATED_FIELD_NUMBER: Int = 3

    public const val DEPRECATED_LEGACY_JSON_FIELD_CONFLICTS_FIELD_NAME: String =
        "deprecated_legacy_json_field_conflicts"

    public const val DEPRECATED_LEGACY_JSON_FIELD_CONFLICTS_FIELD_NUMBER: Int = 6

    public const val FEATURES_FIELD_NAME: String = "features"

    public const val FEATURES_FIELD_NUMBER: Int = 7

    public const val UNINTERPRETED_OPTION_FIELD_NAME: String = "uninterpreted_option"

    public const val UNINTERPRETED_OPTION_FIELD_NUMBER: Int = 999
  }
}
