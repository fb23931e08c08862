/*
 * Declares the read-only Kotlin view of the google.protobuf.MethodDescriptorProto message: the
 * method name, the request and response type names, an optional options message and the two
 * streaming flags. Each field has a has method for presence. The companion extends
 * MethodDescriptorProtoSupport and holds the proto names and wire numbers 1 to 6.
 */
package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.MethodDescriptorProtoSupport
import com.daldario.sisyphus.protobuf.primitives.internal.MutableMethodDescriptorProto

/**
 * Describes a method of a service.
 */
@ProtobufDefinition(name = ".google.protobuf.MethodDescriptorProto")
public interface MethodDescriptorProto : Message<MethodDescriptorProto, MutableMethodDescriptorProto> {
  public val name: String

  /**
   * Fully qualified type name of the request, leading dot included.
   */
  public val inputType: String

  public val outputType: String

  /**
   * Unlike the other fields this one is typed as nullable, so callers must handle null.
   */
  public val options: MethodOptions?

  public val clientStreaming: Boolean

  public val serverStreaming: Boolean

  public fun hasName(): Boolean

  public fun hasInputType(): Boolean

  public fun hasOutputType(): Boolean

  public fun hasOptions(): Boolean

  public fun hasClientStreaming(): Boolean

  public fun hasServerStreaming(): Boolean

  /**
   * Field name constants keep the proto snake_case spelling, such as input_type, while the
   * properties use camelCase.
   */
  public companion object : MethodDescriptorProtoSupport() {
    public const val NAME_FIELD_NAME: String = "name"

    public const val NAME_FIELD_NUMBER: Int = 1

    public const val INPUT_TYPE_FIELD_NAME: String = "input_type"

    public const val INPUT_TYPE_FIELD_NUMBER: Int = 2

    public const val OUTPUT_TYPE_FIELD_NAME: String = "output_type"

    public const val OUTPUT_TYPE_FIELD_NUMBER: Int = 3

    public const val OPTIONS_FIELD_NAME: String = "options"

    public const val OPTIONS_FIELD_NUMBER: Int = 4

    public const val CLIENT_STREAMING_FIELD_NAME: String = "client_streaming"

    public const val CLIENT_STREAMING_FIELD_NUMBER: Int = 5

    public const val SERVER_STREAMING_FIELD_NAME: String = "server_streaming"

    public const val SERVER_STREAMING_FIELD_NUMBER: Int = 6
  }
}
