/*
 * Declares the read-only interface for the .google.protobuf.ExtensionRangeOptions message together
 * with two nested types. One is the VerificationState enum, held by the verification field. The
 * other is the Declaration message, held as a list by the declaration field. Each
 * VerificationState constant reaches its support object through support(), which returns the
 * enum's own companion, while each message interface exposes its field names and numbers through
 * its companion. The EnumSupport imported here comes from com.daldario.sisyphus.protobuf, not the
 * primitives.internal class of the same name that Enum.kt uses.
 */
package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtoEnum
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.ExtensionRangeOptionsSupport
import com.daldario.sisyphus.protobuf.primitives.internal.MutableExtensionRangeOptions

@ProtobufDefinition(".google.protobuf.ExtensionRangeOptions")
public interface ExtensionRangeOptions : Message<ExtensionRangeOptions, MutableExtensionRangeOptions>
    {
  public val uninterpretedOption: List<UninterpretedOption>

  public val declaration: List<ExtensionRangeOptions.Declaration>

  public val features: FeatureSet?

  public val verification: ExtensionRangeOptions.VerificationState

  public fun hasUninterpretedOption(): Boolean

  public fun hasDeclaration(): Boolean

  public fun hasFeatures(): Boolean

  public fun hasVerification(): Boolean

  @ProtobufDefinition(".google.protobuf.ExtensionRangeOptions.VerificationState")
  public enum class VerificationState(
    override val number: Int,
    override val proto: String,
  ) : ProtoEnum<ExtensionRangeOptions.VerificationState> {
    /**
     * The first argument is the number behind each constant and the second is the name string
     * passed as proto. DECLARATION takes number 0.
     */
    DECLARATION(0, "DECLARATION"),
    UNVERIFIED(1, "UNVERIFIED"),
    ;

    /**
     * It returns the companion object, so every constant shares the single
     * VerificationStateSupport instance.
     */
    override fun support(): EnumSupport<ExtensionRangeOptions.VerificationState> = Companion

    public companion object : ExtensionRangeOptionsSupport.VerificationStateSupport()
  }

  @ProtobufDefinition(".google.protobuf.ExtensionRangeOptions.Declaration")
  public interface Declaration :
      Message<ExtensionRangeOptions.Declaration, MutableExtensionRangeOptions.MutableDeclaration> {
    public val number: Int

    public val fullName: String

    public val type: String

    public val reserved: Boolean

    public val repeated: Boolean

    public fun hasNumber(): Boolean

    public fun hasFullName(): Boolean

    public fun hasType(): Boolean

    public fun hasReserved(): Boolean

    public fun hasRepeated(): Boolean

    public companion object : ExtensionRangeOptionsSupport.DeclarationSupport() {
      public const val NUMBER_FIELD_NAME: String = "number"

      public const val NUMBER_FIELD_NUMBER: Int = 1

      public const val FULL_NAME_FIELD_NAME: String = "full_name"

      public const val FULL_NAME_FIELD_NUMBER: Int = 2

      public const val TYPE_FIELD_NAME: String = "type"

      public const val TYPE_FIELD_NUMBER: Int = 3

      /**
       * The numbering jumps from 3 to 5 here, and no field in Declaration takes number 4.
       */
      public const val RESERVED_FIELD_NAME: String = "reserved"

      public const val RESERVED_FIELD_NUMBER: Int = 5

      public const val REPEATED_FIELD_NAME: String = "repeated"

      public const val REPEATED_FIELD_NUMBER: Int = 6
    }
  }

  /**
   * The constants are listed in field order, not number order (999, 2, 50, 3), so sorting or
   * renumbering them must be based on the numbers themselves.
   */
  public companion object : ExtensionRangeOptionsSupport() {
    public const val UNINTERPRETED_OPTION_FIELD_NAME: String = "uninterpreted_option"

    public const val UNINTERPRETED_OPTION_FIELD_NUMBER: Int = 999

    public const val DECLARATION_FIELD_NAME: String = "declaration"

    public const val DECLARATION_FIELD_NUMBER: Int = 2

    public const val FEATURES_FIELD_NAME: String = "features"

    public const val FEATURES_FIELD_NUMBER: Int = 50

    public const val VERIFICATION_FIELD_NAME: String = "verification"

    public const val VERIFICATION_FIELD_NUMBER: Int = 3
  }
}
