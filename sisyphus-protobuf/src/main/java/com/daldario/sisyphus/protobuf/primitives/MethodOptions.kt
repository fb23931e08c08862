/*
 * Declares the read-only Kotlin view of the .google.protobuf.MethodOptions message and ties it to
 * MutableMethodOptions through the Message type parameters. Its companion inherits
 * MethodOptionsSupport and adds each field's proto name and wire number. The nested
 * IdempotencyLevel enum routes support() to its own companion, which extends
 * MethodOptionsSupport.IdempotencyLevelSupport.
 */
package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtoEnum
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.MethodOptionsSupport
import com.daldario.sisyphus.protobuf.primitives.internal.MutableMethodOptions

@ProtobufDefinition(name = ".google.protobuf.MethodOptions")
public interface MethodOptions : Message<MethodOptions, MutableMethodOptions> {
  public val deprecated: Boolean

  /**
   * This is a non-null enum, so presence is reported by hasIdempotencyLevel() rather than by null.
   */
  public val idempotencyLevel: IdempotencyLevel

  public val features: FeatureSet?

  public val uninterpretedOption: List<UninterpretedOption>

  public fun hasDeprecated(): Boolean

  public fun hasIdempotencyLevel(): Boolean

  public fun hasFeatures(): Boolean

  public fun hasUninterpretedOption(): Boolean

  @ProtobufDefinition(name = ".google.protobuf.MethodOptions.IdempotencyLevel")
  public enum class IdempotencyLevel(override val number: kotlin.Int, override val proto: kotlin.String) : ProtoEnum<IdempotencyLevel> {
    IDEMPOTENCY_UNKNOWN(0, "IDEMPOTENCY_UNKNOWN"),
    NO_SIDE_EFFECTS(1, "NO_SIDE_EFFECTS"),
    IDEMPOTENT(2, "IDEMPOTENT"),
    ;

    /**
     * Returns the companion object, so this enum's support behaviour comes from
     * IdempotencyLevelSupport.
     */
    override fun support(): EnumSupport<IdempotencyLevel> = Companion

    public companion object : MethodOptionsSupport.IdempotencyLevelSupport()
  }

  public companion object : MethodOptionsSupport() {
    public const val DEPRECATED_FIELD_NAME: kotlin.String = "deprecated"

    /**
     * The numbers are not consecutive from 1: deprecated is 33, the next two fields are 34 and 35,
     * and uninterpreted_option is 999.
     */
    public const val DEPRECATED_FIELD_NUMBER: kotlin.Int = 33

    public const val IDEMPOTENCY_LEVEL_FIELD_NAME: kotlin.String = "idempotency_level"

    public const val IDEMPOTENCY_LEVEL_FIELD_NUMBER: kotlin.Int = 34

    public const val FEATURES_FIELD_NAME: kotlin.String = "features"

    public const val FEATURES_FIELD_NUMBER: kotlin.Int = 35

    public const val UNINTERPRETED_OPTION_FIELD_NAME: kotlin.String = "uninterpreted_option"

    public const val UNINTERPRETED_OPTION_FIELD_NUMBER: kotlin.Int = 999
  }
}
