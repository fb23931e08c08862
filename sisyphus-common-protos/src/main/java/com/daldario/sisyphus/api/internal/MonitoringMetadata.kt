/*
 * Supplies file metadata for google/api/monitoring.proto: its name, a descriptor read from
 * monitoring.pb, and Monitoring as its one child.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Monitoring
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

object MonitoringMetadata : FileSupport() {

    override val name = "google/api/monitoring.proto"

    /**
     * Lazy, so the descriptor is read once, on first access.
     */
    override val descriptor: FileDescriptorProto by lazy { readDescriptor("google/api/monitoring.pb") }

    override fun children(): Array<ProtoSupport<*>> = arrayOf(Monitoring)
}
