package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.MutableOption
import com.daldario.sisyphus.protobuf.primitives.internal.OptionSupport

/**
 * A protocol buffer option, which can be attached to a message, field,
 * enumeration, etc.
 */
@ProtobufDefinition(name = ".google.protobuf.Option")
public interface Option : Message<Option, MutableOption> {
  /**
   * The option's name. For protobuf built-in options (options defined in
   * descriptor.proto), this is the short name. For example, `"map_entry"`.
   * For custom options, it should be the fully-qualified name. For example,
   * `"google.api.http"`.
   */
  public val name: String

  /**
   * The option's value packed in an Any message. If the value is a primitive,
   * the corresponding wrapper type defined in google/protobuf/wrappers.proto
   * should be used. If the value is an enum, it should be stored as an int32
   * value using the google.protobuf.Int32Value type.
   */
  public val value: Message<*, *>?

  public fun hasName(): Boolean

  public fun hasValue(): Boolean

  /**
   * Tags 1 and 2 follow the .proto definition. A lookup by name must use the form that fits the
   * option kind: the short name for built-in options, the fully qualified name for custom ones.
   */
  public companion object : OptionSupport() {
    public const val NAME_FIELD_NAME: kotlin.String = "name"

    public const val NAME_FIELD_NUMBER: kotlin.Int = 1

    public const val VALUE_FIELD_NAME: kotlin.String = "value"

    public const val VALUE_FIELD_NUMBER: kotlin.Int = 2
  }
}
