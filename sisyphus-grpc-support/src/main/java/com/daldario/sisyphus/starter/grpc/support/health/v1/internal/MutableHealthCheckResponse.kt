/*
 * Writable form of the health check response: status becomes settable and clearStatus resets it,
 * returning a nullable ServingStatus.
 */
package com.daldario.sisyphus.starter.grpc.support.health.v1.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.starter.grpc.support.health.v1.HealthCheckResponse

interface MutableHealthCheckResponse : MutableMessage<HealthCheckResponse, MutableHealthCheckResponse>, HealthCheckResponse {
    override var status: HealthCheckResponse.ServingStatus

    fun clearStatus(): HealthCheckResponse.ServingStatus?
}
