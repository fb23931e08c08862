package com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal.ListServiceResponseSupport
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal.MutableListServiceResponse

/**
 * Repeated message field 1. Each element is a v1alpha ServiceResponse, not the v1 type.
 */
@ProtobufDefinition(name = ".grpc.reflection.v1alpha.ListServiceResponse")
interface ListServiceResponse : Message<ListServiceResponse, MutableListServiceResponse> {
    /**
     * Fields
     */
    /**
     * The information of each service, wrapped in a ServiceResponse message.
     */
    val service: List<ServiceResponse>

    /**
     * True if the field of this message has been populated.
     */
    fun hasService(): Boolean

    /**
     * The Companion of ListServiceResponse.
     */
    companion object : ListServiceResponseSupport() {
        /**
         * Field number of [service].
         */
        const val SERVICE_FIELD_NUMBER = 1

        /**
         * Field name of [service].
         */
        const val SERVICE_FIELD_NAME = "service"
    }
}
