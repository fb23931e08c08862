/*
 * Declares the read-only view of the .google.protobuf.OneofDescriptorProto message, which holds a
 * oneof's name and an optional OneofOptions, with MutableOneofDescriptorProto as its mutable
 * counterpart. The companion inherits OneofDescriptorProtoSupport and fixes the proto names and
 * the numbers 1 and 2 for these two fields.
 */
package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.MutableOneofDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.internal.OneofDescriptorProtoSupport

/**
 * Describes a oneof.
 */
@ProtobufDefinition(name = ".google.protobuf.OneofDescriptorProto")
public interface OneofDescriptorProto : Message<OneofDescriptorProto, MutableOneofDescriptorProto> {
  public val name: String

  public val options: OneofOptions?

  public fun hasName(): Boolean

  public fun hasOptions(): Boolean

  public companion object : OneofDescriptorProtoSupport() {
    public const val NAME_FIELD_NAME: kotlin.String = "name"

    public const val NAME_FIELD_NUMBER: kotlin.Int = 1

    public const val OPTIONS_FIELD_NAME: kotlin.String = "options"

    public const val OPTIONS_FIELD_NUMBER: kotlin.Int = 2
  }
}
