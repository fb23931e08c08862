/*
 * Declares the writable form of the list-services response, whose only field is a list of service
 * entries.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.ListServiceResponse
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.ServiceResponse

interface MutableListServiceResponse :
    MutableMessage<ListServiceResponse, MutableListServiceResponse>,
    ListServiceResponse {
    /**
     * There is no setter, so entries are appended to or removed from this list directly.
     */
    override val service: MutableList<ServiceResponse>

    fun clearService(): MutableList<ServiceResponse>
}
