package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.MethodSupport
import com.daldario.sisyphus.protobuf.primitives.internal.MutableMethod

/**
 * Method represents a method of an API interface.
 */
@ProtobufDefinition(name = ".google.protobuf.Method")
interface Method : Message<Method, MutableMethod> {
  /**
   * The simple name of this method.
   */
  val name: String

  /**
   * A URL of the input message type.
   */
  val requestTypeUrl: String

  /**
   * If true, the request is streamed.
   */
  val requestStreaming: Boolean

  /**
   * The URL of the output message type.
   */
  val responseTypeUrl: String

  /**
   * If true, the response is streamed.
   */
  val responseStreaming: Boolean

  /**
   * Any metadata attached to the method.
   */
  val options: List<Option>

  /**
   * The source syntax of this method.
   */
  val syntax: Syntax

  fun hasName(): Boolean

  fun hasRequestTypeUrl(): Boolean

  fun hasRequestStreaming(): Boolean

  fun hasResponseTypeUrl(): Boolean

  fun hasResponseStreaming(): Boolean

  fun hasOptions(): Boolean

  fun hasSyntax(): Boolean

  companion object : MethodSupport() {
    const val NAME_FIELD_NAME = "name"

    const val NAME_FIELD_NUMBER = 1

    const val REQUEST_TYPE_URL_FIELD_NAME = "request_type_url"

    const val REQUEST_TYPE_URL_FIELD_NUMBER = 2

    const val REQUEST_STREAMING_FIELD_NAME = "request_streaming"

    const val REQUEST_STREAMING_FIELD_NUMBER = 3

    const val RESPONSE_TYPE_URL_FIELD_NAME = "response_type_url"

    const val RESPONSE_TYPE_URL_FIELD_NUMBER = 4

    const val RESPONSE_STREAMING_FIELD_NAME = "response_streaming"

    const val RESPONSE_STREAMING_FIELD_NUMBER = 5

    const val OPTIONS_FIELD_NAME = "options"

    const val OPTIONS_FIELD_NUMBER = 6

    const val SYNTAX_FIELD_NAME = "syntax"

    const val SYNTAX_FIELD_NUMBER = 7
  }
}
