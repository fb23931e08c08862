/*
 * Read-only view of the reply listing the server's services, tied to its protobuf name and mutable
 * form; the companion adds support plus the field's name and number.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal.ListServiceResponseSupport
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal.MutableListServiceResponse

@ProtobufDefinition(name = ".grpc.reflection.v1.ListServiceResponse")
interface ListServiceResponse : Message<ListServiceResponse, MutableListServiceResponse> {
    /**
     * Holds one ServiceResponse entry per listed service.
     */
    val service: List<ServiceResponse>

    fun hasService(): Boolean

    companion object : ListServiceResponseSupport() {
        const val SERVICE_FIELD_NAME: String = "service"

        const val SERVICE_FIELD_NUMBER: Int = 1
    }
}
