/*
 * Read-only view of the health check response, holding one status field, number 1, of the nested
 * ServingStatus enum, with MutableHealthCheckResponse as its writable form. Each enum entry
 * carries the number written on the wire and its name in the schema, and support() hands back the
 * enum's companion.
 */
package com.daldario.sisyphus.starter.grpc.support.health.v1

import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtoEnum
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.starter.grpc.support.health.v1.internal.HealthCheckResponseSupport
import com.daldario.sisyphus.starter.grpc.support.health.v1.internal.MutableHealthCheckResponse

@ProtobufDefinition(name = ".grpc.health.v1.HealthCheckResponse")
interface HealthCheckResponse : Message<HealthCheckResponse, MutableHealthCheckResponse> {
    val status: ServingStatus

    fun hasStatus(): Boolean

    companion object : HealthCheckResponseSupport() {
        const val STATUS_FIELD_NAME: String = "status"

        const val STATUS_FIELD_NUMBER: Int = 1
    }

    @ProtobufDefinition(name = ".grpc.health.v1.HealthCheckResponse.ServingStatus")
    enum class ServingStatus(
        override val number: Int,
        override val proto: String,
    ) : ProtoEnum<ServingStatus> {
        /**
         * The numbers are what encoded messages carry, so changing one changes how existing
         * responses decode.
         */
        UNKNOWN(0, "UNKNOWN"),
        SERVING(1, "SERVING"),
        NOT_SERVING(2, "NOT_SERVING"),
        /**
         * Used only by the Watch method.
         */
        SERVICE_UNKNOWN(3, "SERVICE_UNKNOWN"),
        ;

        companion object : HealthCheckResponseSupport.ServingStatusSupport()

        override fun support(): EnumSupport<ServingStatus> = Companion
    }
}
