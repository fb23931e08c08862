package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.MutableStruct
import com.daldario.sisyphus.protobuf.primitives.internal.StructSupport

/**
 * `Struct` represents a structured data value, consisting of fields
 * which map to dynamically typed values. In some languages, `Struct`
 * might be supported by a native representation. For example, in
 * scripting languages like JS a struct is represented as an
 * object. The details of that representation are described together
 * with the proto support for the language.
 *
 * The JSON representation for `Struct` is JSON object.
 *
 */
@ProtobufDefinition(name = ".google.protobuf.Struct")
public interface Struct : Message<Struct, MutableStruct> {
  /**
   * Unordered map of dynamically typed values.
   */
  public val fields: Map<kotlin.String, Value>

  /**
   * Map order carries no meaning, so do not rely on iteration order when comparing or serialising.
   * On the wire each entry is a separate key/value record, and when keys repeat the last one wins.
   */
  public fun hasFields(): Boolean

  public companion object : StructSupport() {
    public const val FIELDS_FIELD_NAME: kotlin.String = "fields"

    public const val FIELDS_FIELD_NUMBER: kotlin.Int = 1
  }
}
