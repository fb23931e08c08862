/*
 * Writable form of Billing: consumerDestinations is a mutable list of BillingDestination entries,
 * and the nested MutableBillingDestination mirrors that type.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Billing
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableBilling : MutableMessage<Billing, MutableBilling>, Billing {
    override val consumerDestinations: MutableList<Billing.BillingDestination>

    fun clearConsumerDestinations(): MutableList<Billing.BillingDestination>

    /**
     * Extends both MutableMessage and the read-only BillingDestination, so it fits either role.
     */
    interface MutableBillingDestination : MutableMessage<Billing.BillingDestination, MutableBillingDestination>,
        Billing.BillingDestination {
        override var monitoredResource: String

        override val metrics: MutableList<String>

        fun clearMonitoredResource(): String?

        fun clearMetrics(): MutableList<String>
    }
}
