/*
 * Describes the metric.proto file to the protobuf runtime and lists MetricDescriptor and Metric as
 * its child messages.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Metric
import com.daldario.sisyphus.api.MetricDescriptor
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

public object MetricMetadata : FileSupport() {
    /**
     * Path: google/api/metric.proto
     */
    public override val name: String = "google/api/metric.proto"

    /**
     * Parsed from the bundled metric.pb on first access, then kept by the lazy delegate.
     */
    public override val descriptor: FileDescriptorProto by lazy { readDescriptor("google/api/metric.pb") }

    public override fun children(): Array<ProtoSupport<*>> {
        return arrayOf<ProtoSupport<*>>(MetricDescriptor, Metric)
    }
}
