/*
 * Declares the read-only view of .google.protobuf.OneofOptions: a nullable FeatureSet and a list
 * of UninterpretedOption entries, paired with MutableOneofOptions. The companion inherits
 * OneofOptionsSupport and supplies each field's proto name. It pins features to field number 1 and
 * uninterpreted_option to 999.
 */
package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.MutableOneofOptions
import com.daldario.sisyphus.protobuf.primitives.internal.OneofOptionsSupport

@ProtobufDefinition(name = ".google.protobuf.OneofOptions")
public interface OneofOptions : Message<OneofOptions, MutableOneofOptions> {
  public val features: FeatureSet?

  public val uninterpretedOption: List<UninterpretedOption>

  public fun hasFeatures(): Boolean

  public fun hasUninterpretedOption(): Boolean

  public companion object : OneofOptionsSupport() {
    public const val FEATURES_FIELD_NAME: kotlin.String = "features"

    public const val FEATURES_FIELD_NUMBER: kotlin.Int = 1

    public const val UNINTERPRETED_OPTION_FIELD_NAME: kotlin.String = "uninterpreted_option"

    public const val UNINTERPRETED_OPTION_FIELD_NUMBER: kotlin.Int = 999
  }
}
