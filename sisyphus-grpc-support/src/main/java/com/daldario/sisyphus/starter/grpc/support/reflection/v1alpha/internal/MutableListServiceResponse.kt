/*
 * Writable view of a ListServiceResponse; its list of ServiceResponse entries stays a val, so it
 * cannot be reassigned through this interface.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ListServiceResponse
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ServiceResponse

public interface MutableListServiceResponse : MutableMessage<ListServiceResponse, MutableListServiceResponse>,
    ListServiceResponse {
    override val service: List<ServiceResponse>

    /**
     * The clear method returns a non-null list, unlike the nullable results of the scalar clear
     * methods.
     */
    public fun clearService(): List<ServiceResponse>
}
