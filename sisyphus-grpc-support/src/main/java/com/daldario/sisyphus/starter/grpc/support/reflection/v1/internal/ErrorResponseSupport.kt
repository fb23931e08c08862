/*
 * Tells the protobuf runtime how to handle the reflection ErrorResponse message: its fully
 * qualified name, its owning file, its descriptor looked up from that file, and a factory for
 * mutable instances.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.ErrorResponse

public open class ErrorResponseSupport : MessageSupport<ErrorResponse, MutableErrorResponse>() {
  /**
   * The leading dot marks a fully qualified protobuf type name.
   */
  public override val name: String
    get() = ".grpc.reflection.v1.ErrorResponse"

  public override val parent: FileSupport
    get() = ReflectionMetadata

  /**
   * Resolved on first use by simple name. first throws if the file descriptor has no ErrorResponse
   * entry.
   */
  override val descriptor: DescriptorProto by lazy {
    ReflectionMetadata.descriptor.messageType.first { it.name == "ErrorResponse" }
  }

  /**
   * Builds a new ErrorResponseImpl on each call.
   */
  @InternalProtoApi
  override fun newMutable(): MutableErrorResponse = ErrorResponseImpl()
}
