/*
 * Registers the descriptor for the file named below, decoding it lazily from a bundled resource on
 * first access, and lists Billing as the only top-level message it owns.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Billing
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

public object BillingMetadata : FileSupport() {
    override val name: String = """google/api/billing.proto"""

    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/api/billing.pb")
    }

    override fun children(): Array<ProtoSupport<*>> = arrayOf(Billing)
}
