/*
 * Describes the Monitoring message and its nested MonitoringDestination to the protobuf runtime:
 * each support reports a leading-dot fully qualified name, the parent it sits under, its
 * descriptor and a factory for blank mutable instances. The outer descriptor comes from the
 * MonitoringMetadata file, and the nested one from inside the outer descriptor.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Monitoring
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class MonitoringSupport : MessageSupport<Monitoring, MutableMonitoring>() {
    override val name: String
        get() = ".google.api.Monitoring"

    override val parent: FileSupport
        get() = MonitoringMetadata

    /**
     * Found on first access and then cached; first throws NoSuchElementException if the file lists
     * no message type named Monitoring.
     */
    override val descriptor: DescriptorProto by lazy {
        MonitoringMetadata.descriptor.messageType.first { it.name == "Monitoring" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableMonitoring {
        return MonitoringImpl()
    }

    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(
            Monitoring.MonitoringDestination
        )
    }

    open class MonitoringDestinationSupport : MessageSupport<Monitoring.MonitoringDestination, MutableMonitoring.MutableMonitoringDestination>() {
        override val name: String
            get() = ".google.api.Monitoring.MonitoringDestination"

        override val parent: Monitoring.Companion
            get() = Monitoring

        /**
         * Searches nestedType of the outer descriptor rather than the file's top-level types,
         * because the destination is declared inside Monitoring.
         */
        override val descriptor: DescriptorProto by lazy {
            Monitoring.descriptor.nestedType.first { it.name == "MonitoringDestination" }
        }

        @InternalProtoApi
        override fun newMutable(): MutableMonitoring.MutableMonitoringDestination {
            return MonitoringImpl.MonitoringDestinationImpl()
        }
    }
}
