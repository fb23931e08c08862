/*
 * Declares the read-only protobuf message that carries one reflection service name, tied by the
 * annotation to its proto type. Its companion object supplies the shared message support and the
 * constants for its single field.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal.MutableServiceResponse
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal.ServiceResponseSupport

@ProtobufDefinition(".grpc.reflection.v1alpha.ServiceResponse")
/**
 * The name of a service.
 *
 * @property name The name of the service
 */
interface ServiceResponse : Message<ServiceResponse, MutableServiceResponse> {
    val name: String

    fun hasName(): Boolean

    companion object : ServiceResponseSupport() {
        /**
         * Field number 1 and the proto name "name" are the keys used when this field is looked up
         * by number or by name.
         */
        const val NAME_FIELD_NUMBER: Int = 1
        const val NAME_FIELD_NAME: String = "name"
    }
}
