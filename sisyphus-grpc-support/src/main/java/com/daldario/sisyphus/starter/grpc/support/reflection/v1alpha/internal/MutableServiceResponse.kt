/*
 * Writable view of a ServiceResponse with an assignable name and a clearName method returning a
 * nullable String.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ServiceResponse

public interface MutableServiceResponse : MutableMessage<ServiceResponse, MutableServiceResponse>, ServiceResponse {
    override var name: String

    public fun clearName(): String?
}
