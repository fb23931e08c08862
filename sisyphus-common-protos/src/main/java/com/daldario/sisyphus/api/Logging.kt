package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.LoggingSupport
import com.daldario.sisyphus.api.internal.MutableLogging
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * Logging configuration of the service.
 *
 * The following example shows how to configure logs to be sent to the
 * producer and consumer projects. In the example, the `activity_history`
 * log is sent to both the producer and consumer projects, whereas the
 * `purchase_history` log is only sent to the producer project.
 */
@ProtobufDefinition(".google.api.Logging")
interface Logging : Message<Logging, MutableLogging> {
    /**
     * Logging configurations for sending logs to the producer project.
     * There can be multiple producer destinations, each one must have a
     * different monitored resource type. A log can be used in at most
     * one producer destination.
     */
    val producerDestinations: List<LoggingDestination>

    /**
     * Logging configurations for sending logs to the consumer project.
     * There can be multiple consumer destinations, each one must have a
     * different monitored resource type. A log can be used in at most
     * one consumer destination.
     */
    val consumerDestinations: List<LoggingDestination>

    fun hasProducerDestinations(): Boolean

    fun hasConsumerDestinations(): Boolean

    /**
     * Configuration of a specific logging destination (the producer project
     * or the consumer project).
     */
    @ProtobufDefinition(".google.api.Logging.LoggingDestination")
    interface LoggingDestination : Message<LoggingDestination, MutableLogging.MutableLoggingDestination> {
        /**
         * The monitored resource type. The type must be defined in the
         * [Service.monitored_resources][google.api.Service.monitored_resources]
         * section.
         */
        val monitoredResource: String

        /**
         * Names of the logs to be sent to this destination. Each name must
         * be defined in the [Service.logs][google.api.Service.logs] section. If the
         * log name is not a domain scoped name, it will be automatically prefixed
         * with the service name followed by "/".
         */
        val logs: List<String>

        fun hasMonitoredResource(): Boolean

        fun hasLogs(): Boolean

        companion object : LoggingSupport.LoggingDestinationSupport() {
            const val MONITORED_RESOURCE_FIELD_NAME: String = "monitored_resource"

            /**
             * monitored_resource is field 3 although it is declared before logs (field 1).
             */
            const val MONITORED_RESOURCE_FIELD_NUMBER: Int = 3

            const val LOGS_FIELD_NAME: String = "logs"

            const val LOGS_FIELD_NUMBER: Int = 1
        }
    }

    companion object : LoggingSupport() {
        const val PRODUCER_DESTINATIONS_FIELD_NAME: String = "producer_destinations"

        const val PRODUCER_DESTINATIONS_FIELD_NUMBER: Int = 1

        const val CONSUMER_DESTINATIONS_FIELD_NAME: String = "consumer_destinations"

        const val CONSUMER_DESTINATIONS_FIELD_NUMBER: Int = 2
    }
}
