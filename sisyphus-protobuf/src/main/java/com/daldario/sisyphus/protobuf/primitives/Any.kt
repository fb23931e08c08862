package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.AnySupport
import com.daldario.sisyphus.protobuf.primitives.internal.MutableAny

/**
 * `Any` contains an arbitrary serialized protocol buffer message along with a
 * URL that describes the type of the serialized message.
 *
 * The JSON representation of an `Any` value uses the regular
 * representation of the deserialized, embedded message, with an
 * additional field `@type` which contains the type URL.
 */
@ProtobufDefinition(name = ".google.protobuf.Any")
interface Any : Message<Any, MutableAny> {
  /**
   * A URL/resource name that uniquely identifies the type of the serialized
   * protocol buffer message. The last segment of the URL's path must represent
   * the fully qualified name of the type (as in
   * `type.googleapis.com/google.protobuf.Duration`).
   */
  val typeUrl: String

  /**
   * Must be a valid serialized protocol buffer of the above specified type.
   */
  val value: ByteArray

  fun hasTypeUrl(): Boolean

  fun hasValue(): Boolean

  companion object : AnySupport() {
    const val TYPE_URL_FIELD_NAME = "type_url"

    const val TYPE_URL_FIELD_NUMBER = 1

    const val VALUE_FIELD_NAME = "value"

    const val VALUE_FIELD_NUMBER = 2
  }
}
