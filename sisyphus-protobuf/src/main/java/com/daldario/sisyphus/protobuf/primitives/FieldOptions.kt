/*
 * Declares the read-only view of the options attached to a field descriptor: scalar flags, four
 * nested enums, the nested EditionDefault message and a feature set. Each enum constant carries
 * its wire number and proto name. Its support() returns the companion, an EnumSupport that looks
 * constants up by number or by proto name. Like the other message interfaces, the message types
 * here have companions that hold field name and number constants and act as their support objects.
 */
package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtoEnum
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.FieldOptionsSupport
import com.daldario.sisyphus.protobuf.primitives.internal.MutableFieldOptions

@ProtobufDefinition(name = ".google.protobuf.FieldOptions")
public interface FieldOptions : Message<FieldOptions, MutableFieldOptions> {
  public val ctype: FieldOptions.CType

  public val packed: Boolean

  public val jstype: FieldOptions.JSType

  public val lazy: Boolean

  public val unverifiedLazy: Boolean

  public val deprecated: Boolean

  public val weak: Boolean

  public val debugRedact: Boolean

  public val retention: FieldOptions.OptionRetention

  public val targets: List<FieldOptions.OptionTargetType>

  public val editionDefaults: List<FieldOptions.EditionDefault>

  public val features: FeatureSet?

  public val uninterpretedOption: List<UninterpretedOption>

  public fun hasCtype(): Boolean

  public fun hasPacked(): Boolean

  public fun hasJstype(): Boolean

  public fun hasLazy(): Boolean

  public fun hasUnverifiedLazy(): Boolean

  public fun hasDeprecated(): Boolean

  public fun hasWeak(): Boolean

  public fun hasDebugRedact(): Boolean

  public fun hasRetention(): Boolean

  public fun hasTargets(): Boolean

  public fun hasEditionDefaults(): Boolean

  public fun hasFeatures(): Boolean

  public fun hasUninterpretedOption(): Boolean

  /**
   * An EnumSupport lookup by number falls back to the constant numbered 0. So CType(7), which
   * matches no constant, gives STRING.
   */
  @ProtobufDefinition(name = ".google.protobuf.FieldOptions.CType")
  public enum class CType(override val number: Int, override val proto: String) : ProtoEnum<CType> {
    STRING(0, "STRING"),
    CORD(1, "CORD"),
    STRING_PIECE(2, "STRING_PIECE"),
    ;

    /**
     * Returning the companion lets code that holds only a ProtoEnum reach the lookups for its type
     * without knowing the concrete enum.
     */
    override fun support(): EnumSupport<CType> = Companion

    public companion object : FieldOptionsSupport.CTypeSupport()
  }

  @ProtobufDefinition(name = ".google.protobuf.FieldOptions.JSType")
  public enum class JSType(override val number: Int, override val proto: String) : ProtoEnum<JSType> {
    JS_NORMAL(0, "JS_NORMAL"),
    JS_STRING(1, "JS_STRING"),
    JS_NUMBER(2, "JS_NUMBER"),
    ;

    override fun support(): EnumSupport<JSType> = Companion

    public companion object : FieldOptionsSupport.JSTypeSupport()
  }

  @ProtobufDefinition(name = ".google.protobuf.FieldOptions.OptionRetention")
  public enum class OptionRetention(override val number: Int, override val proto: String) : ProtoEnum<OptionRetention> {
    RETENTION_UNKNOWN(0, "RETENTION_UNKNOWN"),
    RETENTION_RUNTIME(1, "RETENTION_RUNTIME"),
    RETENTION_SOURCE(2, "RETENTION_SOURCE"),
    ;

    override fun support(): EnumSupport<OptionRetention> = Companion

    public companion object : FieldOptionsSupport.OptionRetentionSupport()
  }

  /**
   * A lookup by proto name has no fallback. OptionTargetType("TARGET_TYPE_X") throws
   * IllegalArgumentException with the enum's name, whereas OptionTargetType(42) gives
   * TARGET_TYPE_UNKNOWN.
   */
  @ProtobufDefinition(name = ".google.protobuf.FieldOptions.OptionTargetType")
  public enum class OptionTargetType(override val number: Int, override val proto: String) : ProtoEnum<OptionTargetType> {
    TARGET_TYPE_UNKNOWN(0, "TARGET_TYPE_UNKNOWN"),
    TARGET_TYPE_FILE(1, "TARGET_TYPE_FILE"),
    TARGET_TYPE_EXTENSION_RANGE(2, "TARGET_TYPE_EXTENSION_RANGE"),
    TARGET_TYPE_MESSAGE(3, "TARGET_TYPE_MESSAGE"),
    TARGET_TYPE_FIELD(4, "TARGET_TYPE_FIELD"),
    TARGET_TYPE_ONEOF(5, "TARGET_TYPE_ONEOF"),
    TARGET_TYPE_ENUM(6, "TARGET_TYPE_ENUM"),
    TARGET_TYPE_ENUM_ENTRY(7, "TARGET_TYPE_ENUM_ENTRY"),
    TARGET_TYPE_SERVICE(8, "TARGET_TYPE_SERVICE"),
    TARGET_TYPE_METHOD(9, "TARGET_TYPE_METHOD"),
    ;

    override fun support(): EnumSupport<OptionTargetType> = Companion

    public companion object : FieldOptionsSupport.OptionTargetTypeSupport()
  }

  /**
   * The edition is declared first but uses field number 3, and value uses 2, so declaration order
   * says nothing about wire order here.
   */
  @ProtobufDefinition(name = ".google.protobuf.FieldOptions.EditionDefault")
  public interface EditionDefault : Message<FieldOptions.EditionDefault, MutableFieldOptions.MutableEditionDefault> {
    /**
     * Edition numbers are not contiguous: the test-only 1 and 2 are declared after 998, 999 and
     * 1000. Constants must therefore be found by number, and Edition(1000) finds EDITION_2023 that
     * way.
     */
    public val edition: Edition

    public val value: String

    public fun hasEdition(): Boolean

    public fun hasValue(): Boolean

    public companion object : FieldOptionsSupport.EditionDefaultSupport() {
      public const val EDITION_FIELD_NAME: String = "edition"

      public const val EDITION_FIELD_NUMBER: Int = 3

      public const val VALUE_FIELD_NAME: String = "value"

      public const val VALUE_FIELD_NUMBER: Int = 2
    }
  }

  /**
   * Writer.enum writes a constant's number as an int32 varint. A retention of RETENTION_SOURCE
   * therefore goes out as tag 136 (17 shifted left by 3, wire type 0), encoded as bytes 0x88 0x01,
   * followed by the varint 2.
   */
  public companion object : FieldOptionsSupport() {
    public const val CTYPE_FIELD_NAME: String = "ctype"

    public const val CTYPE_FIELD_NUMBER: Int = 1

    public const val PACKED_FIELD_NAME: String = "packed"

    public const val PACKED_FIELD_NUMBER: Int = 2

    public const val JSTYPE_FIELD_NAME: String = "jstype"

    public const val JSTYPE_FIELD_NUMBER: Int = 6

    public const val LAZY_FIELD_NAME: String = "lazy"

    public const val LAZY_FIELD_NUMBER: Int = 5

    public const val UNVERIFIED_LAZY_FIELD_NAME: String = "unverified_lazy"

    /**
     * 15 is the largest number whose varint tag fits one byte, since 15 shifted left by 3 is 120.
     * debug_redact's 16 gives 128, which takes two bytes.
     */
    public const val UNVERIFIED_LAZY_FIELD_NUMBER: Int = 15

    public const val DEPRECATED_FIELD_NAME: String = "deprecated"

    public const val DEPRECATED_FIELD_NUMBER: Int = 3

    public const val WEAK_FIELD_NAME: String = "weak"

    public const val WEAK_FIELD_NUMBER: Int = 10

    public const val DEBUG_REDACT_FIELD_NAME: String = "debug_redact"

    public const val DEBUG_REDACT_FIELD_NUMBER: Int = 16

    public const val RETENTION_FIELD_NAME: String = "retention"

    public const val RETENTION_FIELD_NUMBER: Int = 17

    public const val TARGETS_FIELD_NAME: String = "targets"

    public const val TARGETS_FIELD_NUMBER: Int = 19

    public const val EDITION_DEFAULTS_FIELD_NAME: String = "edition_defaults"

    public const val EDITION_DEFAULTS_FIELD_NUMBER: Int = 20

    public const val FEATURES_FIELD_NAME: String = "features"

    public const val FEATURES_FIELD_NUMBER: Int = 21

    public const val UNINTERPRETED_OPTION_FIELD_NAME: String = "uninterpreted_option"

    /**
     * With the length-delimited wire type, each uninterpreted option starts with tag 7994, which
     * 999 shifted left by 3 and or'ed with 2 yields, written as the two varint bytes 0xBA 0x3E.
     */
    public const val UNINTERPRETED_OPTION_FIELD_NUMBER: Int = 999
  }
}
