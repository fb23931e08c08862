/*
 * Declares the read-only interface for the .google.protobuf.EnumValueOptions message, with a has
 * query for each field. Its companion over EnumValueOptionsSupport holds the field names and
 * numbers.
 */
package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.EnumValueOptionsSupport
import com.daldario.sisyphus.protobuf.primitives.internal.MutableEnumValueOptions

@ProtobufDefinition(".google.protobuf.EnumValueOptions")
public interface EnumValueOptions : Message<EnumValueOptions, MutableEnumValueOptions> {
  public val deprecated: Boolean

  /**
   * This is a nullable message field. The two booleans are non-null, so their presence is asked
   * through hasDeprecated and hasDebugRedact.
   */
  public val features: FeatureSet?

  public val debugRedact: Boolean

  /**
   * Its number is 999 in the companion, far past the other fields' 1 to 3, so field numbers cannot
   * be inferred from declaration position.
   */
  public val uninterpretedOption: List<UninterpretedOption>

  public fun hasDeprecated(): Boolean

  public fun hasFeatures(): Boolean

  public fun hasDebugRedact(): Boolean

  public fun hasUninterpretedOption(): Boolean

  public companion object : EnumValueOptionsSupport() {
    public const val DEPRECATED_FIELD_NAME: String = "deprecated"

    public const val DEPRECATED_FIELD_NUMBER: Int = 1

    public const val FEATURES_FIELD_NAME: String = "features"

    public const val FEATURES_FIELD_NUMBER: Int = 2

    public const val DEBUG_REDACT_FIELD_NAME: String = "debug_redact"

    public const val DEBUG_REDACT_FIELD_NUMBER: Int = 3

    public const val UNINTERPRETED_OPTION_FIELD_NAME: String = "uninterpreted_option"

    public const val UNINTERPRETED_OPTION_FIELD_NUMBER: Int = 999
  }
}
