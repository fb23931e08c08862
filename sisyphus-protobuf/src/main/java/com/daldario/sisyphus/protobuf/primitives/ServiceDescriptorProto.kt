/*
 * Declares the read-only view of .google.protobuf.ServiceDescriptorProto, which groups a service
 * name, its MethodDescriptorProto list and an optional ServiceOptions, with
 * MutableServiceDescriptorProto as the mutable counterpart. The companion inherits
 * ServiceDescriptorProtoSupport and maps name, method and options to field numbers 1, 2 and 3.
 */
package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.MutableServiceDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.internal.ServiceDescriptorProtoSupport

/**
 * Describes a service.
 */
@ProtobufDefinition(name = ".google.protobuf.ServiceDescriptorProto")
public interface ServiceDescriptorProto : Message<ServiceDescriptorProto, MutableServiceDescriptorProto> {
  public val name: String

  /**
   * This repeated field is exposed as a List, and hasMethod() reports whether it holds entries.
   */
  public val method: List<MethodDescriptorProto>

  public val options: ServiceOptions?

  public fun hasName(): Boolean

  public fun hasMethod(): Boolean

  public fun hasOptions(): Boolean

  public companion object : ServiceDescriptorProtoSupport() {
    public const val NAME_FIELD_NAME: kotlin.String = "name"

    public const val NAME_FIELD_NUMBER: kotlin.Int = 1

    public const val METHOD_FIELD_NAME: kotlin.String = "method"

    public const val METHOD_FIELD_NUMBER: kotlin.Int = 2

    public const val OPTIONS_FIELD_NAME: kotlin.String = "options"

    public const val OPTIONS_FIELD_NUMBER: kotlin.Int = 3
  }
}
