/*
 * Declares the read-only view of .google.protobuf.ServiceOptions, carrying a nullable FeatureSet,
 * a deprecated flag and the UninterpretedOption list, paired with MutableServiceOptions. The
 * companion inherits ServiceOptionsSupport and supplies each field's proto name and number.
 */
package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.MutableServiceOptions
import com.daldario.sisyphus.protobuf.primitives.internal.ServiceOptionsSupport

@ProtobufDefinition(name = ".google.protobuf.ServiceOptions")
public interface ServiceOptions : Message<ServiceOptions, MutableServiceOptions> {
  public val features: FeatureSet?

  public val deprecated: Boolean

  public val uninterpretedOption: List<UninterpretedOption>

  public fun hasFeatures(): Boolean

  public fun hasDeprecated(): Boolean

  public fun hasUninterpretedOption(): Boolean

  public companion object : ServiceOptionsSupport() {
    /**
     * Declaration order differs from number order here: features is 34, while deprecated, declared
     * after it, is 33.
     */
    public const val FEATURES_FIELD_NAME: kotlin.String = "features"

    public const val FEATURES_FIELD_NUMBER: kotlin.Int = 34

    public const val DEPRECATED_FIELD_NAME: kotlin.String = "deprecated"

    public const val DEPRECATED_FIELD_NUMBER: kotlin.Int = 33

    public const val UNINTERPRETED_OPTION_FIELD_NAME: kotlin.String = "uninterpreted_option"

    public const val UNINTERPRETED_OPTION_FIELD_NUMBER: kotlin.Int = 999
  }
}
