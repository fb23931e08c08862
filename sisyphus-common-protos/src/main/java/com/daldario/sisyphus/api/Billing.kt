package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.BillingSupport
import com.daldario.sisyphus.api.internal.MutableBilling
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * Billing related configuration of the service.
 * The following example shows how to configure monitored resources and metrics
 * for billing, `consumer_destinations` is the only supported destination and
 * the monitored resources need at least one label key
 * `cloud.googleapis.com/location` to indicate the location of the billing
 * usage, using different monitored resources between monitoring and billing is
 * recommended so they can be evolved independently:
 *
 *
 *     monitored_resources:
 *     - type: library.googleapis.com/billing_branch
 *       labels:
 *       - key: cloud.googleapis.com/location
 *         description: |
 *           Predefined label to support billing location restriction.
 *       - key: city
 *       description: |
 *         Custom label to define the city where the library branch is located
 *         in.
 *       - key: name
 *         description: Custom label to define the name of the library branch.
 *     metrics:
 *     - name: library.googleapis.com/book/borrowed_count
 *       metric_kind: DELTA
 *       value_type: INT64
 *       unit: "1"
 *     billing:
 *       consumer_destinations:
 *       - monitored_resource: library.googleapis.com/billing_branch
 *         metrics:
 *         - library.googleapis.com/book/borrowed_count
 */
@ProtobufDefinition(name = ".google.api.Billing")
interface Billing : Message<Billing, MutableBilling> {

    /**
     * Per the message description, consumer destinations are the only supported billing
     * destination. This field therefore carries the whole billing setup.
     */
    val consumerDestinations: List<BillingDestination>

    fun hasConsumerDestinations(): Boolean

    /**
     * Each destination names one monitored resource type and the metric names billed against it.
     */
    @ProtobufDefinition(name = ".google.api.Billing.BillingDestination")
    interface BillingDestination : Message<BillingDestination, MutableBilling.MutableBillingDestination> {

        val monitoredResource: String

        val metrics: List<String>

        fun hasMonitoredResource(): Boolean

        fun hasMetrics(): Boolean

        /**
         * The companion extends BillingDestinationSupport, so members called on the type name
         * resolve to that support object.
         */
        companion object : BillingSupport.BillingDestinationSupport() {

            const val MONITORED_RESOURCE_FIELD_NAME = "monitored_resource"

            /**
             * The number 1 is the wire tag and must match the
             * .google.api.Billing.BillingDestination definition. Changing it breaks reading
             * already encoded data.
             */
            const val MONITORED_RESOURCE_FIELD_NUMBER = 1

            const val METRICS_FIELD_NAME = "metrics"

            /**
             * The wire tag for the repeated metrics names.
             */
            const val METRICS_FIELD_NUMBER = 2
        }
    }

    /**
     * The companion is the BillingSupport instance, reached through the Billing type name.
     */
    companion object : BillingSupport() {

        const val CONSUMER_DESTINATIONS_FIELD_NAME = "consumer_destinations"

        /**
         * The wire tag is 8, not 1. It must equal the number in .google.api.Billing, or encoded
         * messages no longer round-trip.
         */
        const val CONSUMER_DESTINATIONS_FIELD_NUMBER = 8
    }
}
