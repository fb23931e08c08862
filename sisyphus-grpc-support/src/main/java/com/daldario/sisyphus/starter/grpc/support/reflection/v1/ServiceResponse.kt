/*
 * Read-only protobuf message view registered as ".grpc.reflection.v1.ServiceResponse", carrying
 * one string field, name, at number 1 and a presence check for it; the companion supplies the
 * message support object and the field's name and number constants.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal.MutableServiceResponse
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal.ServiceResponseSupport

@ProtobufDefinition(name = ".grpc.reflection.v1.ServiceResponse")
public interface ServiceResponse : Message<ServiceResponse, MutableServiceResponse> {
  public val name: String

  public fun hasName(): Boolean

  public companion object : ServiceResponseSupport() {
    public const val NAME_FIELD_NAME: String = "name"

    public const val NAME_FIELD_NUMBER: Int = 1
  }
}
