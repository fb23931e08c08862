/*
 * Writable form of the health check request: service becomes settable and clearService resets it,
 * returning a nullable String.
 */
package com.daldario.sisyphus.starter.grpc.support.health.v1.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.starter.grpc.support.health.v1.HealthCheckRequest

interface MutableHealthCheckRequest : MutableMessage<HealthCheckRequest, MutableHealthCheckRequest>, HealthCheckRequest {
    override var service: String

    fun clearService(): String?
}
