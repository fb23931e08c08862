/*
 * Declares the read-only Kotlin view of the google.protobuf.MessageOptions message. Its companion
 * extends MessageOptionsSupport and so serves as the type's support object. Each boolean option,
 * the nullable features message and the repeated uninterpretedOption list has its own has method.
 * The companion pairs every field's proto name with its wire number.
 */
package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.MessageOptionsSupport
import com.daldario.sisyphus.protobuf.primitives.internal.MutableMessageOptions

@ProtobufDefinition(name = ".google.protobuf.MessageOptions")
public interface MessageOptions : Message<MessageOptions, MutableMessageOptions> {
  public val messageSetWireFormat: Boolean

  public val noStandardDescriptorAccessor: Boolean

  public val deprecated: Boolean

  /**
   * Set by the parser on the synthesized entry type of a map field.
   */
  public val mapEntry: Boolean

  /**
   * Kotlin's Deprecated annotation at its default level makes every use of this property raise a
   * compiler warning; the matching has method and constants are not marked.
   */
  @Deprecated(message = "deprecatedLegacyJsonFieldConflicts has been marked as deprecated")
  public val deprecatedLegacyJsonFieldConflicts: Boolean

  public val features: FeatureSet?

  public val uninterpretedOption: List<UninterpretedOption>

  public fun hasMessageSetWireFormat(): Boolean

  public fun hasNoStandardDescriptorAccessor(): Boolean

  public fun hasDeprecated(): Boolean

  public fun hasMapEntry(): Boolean

  public fun hasDeprecatedLegacyJsonFieldConflicts(): Boolean

  public fun hasFeatures(): Boolean

  public fun hasUninterpretedOption(): Boolean

  public companion object : MessageOptionsSupport() {
    public const val MESSAGE_SET_WIRE_FORMAT_FIELD_NAME: String = "message_set_wire_format"

    public const val MESSAGE_SET_WIRE_FORMAT_FIELD_NUMBER: Int = 1

    public const val NO_STANDARD_DESCRIPTOR_ACCESSOR_FIELD_NAME: String = "no_standard_descriptor_accessor"

    public const val NO_STANDARD_DESCRIPTOR_ACCESSOR_FIELD_NUMBER: Int = 2

    public const val DEPRECATED_FIELD_NAME: String = "deprecated"

    public const val DEPRECATED_FIELD_NUMBER: Int = 3

    public const val MAP_ENTRY_FIELD_NAME: String = "map_entry"

    /**
     * The numbers jump from 3 to 7, 11, 12 and 999; they are each field's identity on the wire and
     * must stay exactly as written.
     */
    public const val MAP_ENTRY_FIELD_NUMBER: Int = 7

    public const val DEPRECATED_LEGACY_JSON_FIELD_CONFLICTS_FIELD_NAME: String = "deprecated_legacy_json_field_conflicts"

    public const val DEPRECATED_LEGACY_JSON_FIELD_CONFLICTS_FIELD_NUMBER: Int = 11

    public const val FEATURES_FIELD_NAME: String = "features"

    public const val FEATURES_FIELD_NUMBER: Int = 12

    public const val UNINTERPRETED_OPTION_FIELD_NAME: String = "uninterpreted_option"

    public const val UNINTERPRETED_OPTION_FIELD_NUMBER: Int = 999
  }
}
