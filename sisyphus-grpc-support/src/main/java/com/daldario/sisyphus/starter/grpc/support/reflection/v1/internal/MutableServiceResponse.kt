/*
 * Declares the writable form of a single service entry, with a settable and clearable name.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.ServiceResponse

interface MutableServiceResponse : MutableMessage<ServiceResponse, MutableServiceResponse>, ServiceResponse {
    override var name: String

    fun clearName(): String?
}
