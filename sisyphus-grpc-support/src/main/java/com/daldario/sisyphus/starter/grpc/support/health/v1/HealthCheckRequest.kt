/*
 * Read-only view of the health check request message, holding one string field, service, as field
 * number 1. Changes go through MutableHealthCheckRequest, and the companion supplies the message
 * support.
 */
package com.daldario.sisyphus.starter.grpc.support.health.v1

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.starter.grpc.support.health.v1.internal.HealthCheckRequestSupport
import com.daldario.sisyphus.starter.grpc.support.health.v1.internal.MutableHealthCheckRequest

@ProtobufDefinition(name = ".grpc.health.v1.HealthCheckRequest")
interface HealthCheckRequest : Message<HealthCheckRequest, MutableHealthCheckRequest> {
    /**
     * The service to check; "" asks for the health of the whole server.
     */
    val service: String

    /**
     * Tells whether service was set, which its value alone cannot show when it reads "".
     */
    fun hasService(): Boolean

    companion object : HealthCheckRequestSupport() {
        const val SERVICE_FIELD_NAME: String = "service"

        const val SERVICE_FIELD_NUMBER: Int = 1
    }
}
