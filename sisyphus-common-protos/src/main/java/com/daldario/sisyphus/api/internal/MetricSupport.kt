/*
 * Describes the .google.api.Metric message to the runtime: its full name, its owning file
 * metadata, its descriptor, and MetricImpl as its mutable form.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Metric
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class MetricSupport : MessageSupport<Metric, MutableMetric>() {
    override val name = ".google.api.Metric"

    override val parent: FileSupport
        get() = MetricMetadata

    /**
     * Looked up once, on first access, among the file's message types; first throws if none is
     * named Metric.
     */
    override val descriptor: DescriptorProto by lazy {
        MetricMetadata.descriptor.messageType.first { it.name == "Metric" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableMetric {
        return MetricImpl()
    }
}
