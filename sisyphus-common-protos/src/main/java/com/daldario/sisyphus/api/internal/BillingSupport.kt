/*
 * Supplies the schema lookup and factory for the outer message and its nested destination, and
 * links each to its parent so descriptors resolve from the file down to the nested type.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Billing
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

public open class BillingSupport : MessageSupport<Billing, MutableBilling>() {
    override val name: String = """.google.api.Billing"""

    override val parent: FileSupport
        get() = BillingMetadata

    override val descriptor: DescriptorProto by lazy {
        // Looked up by name on first use; first throws NoSuchElementException if the file
        // descriptor has no message with that name.
        BillingMetadata.descriptor.messageType.first { it.name == "Billing" }
    }

    /**
     * The implementation constructors are internal, so these factories are how code outside the
     * module gets a mutable instance.
     */
    @InternalProtoApi
    override fun newMutable(): MutableBilling {
        return BillingImpl()
    }

    override fun children(): Array<ProtoSupport<*>> = arrayOf(Billing.BillingDestination)

    public open class BillingDestinationSupport : MessageSupport<Billing.BillingDestination,
            MutableBilling.MutableBillingDestination>() {
        override val name: String = """.google.api.Billing.BillingDestination"""

        override val parent: Billing.Companion
            get() = Billing

        override val descriptor: DescriptorProto by lazy {
            // Resolved through the outer message's descriptor, so it depends on that lookup
            // succeeding first.
            Billing.descriptor.nestedType.first { it.name == "BillingDestination" }
        }

        @InternalProtoApi
        override fun newMutable(): MutableBilling.MutableBillingDestination {
            return BillingImpl.BillingDestinationImpl()
        }
    }
}
