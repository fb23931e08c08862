/*
 * Builds messages of the google.api.Metric type: newMutable creates the backing instance, and both
 * invoke operators return it, optionally after an initializer runs on it.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Metric
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

@Suppress("TYPE_ALIAS")
public abstract class MetricSupport : ProtoSupport<Metric, MutableMetric>("google.api.Metric") {
    /**
     * Resolved on first access by simple name among the file's message types; first throws if none
     * matches.
     */
    override val descriptor: DescriptorProto by lazy {
        MetricFileMeta.descriptor.messageType.first { it.name == "Metric" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableMetric {
        return MetricImpl()
    }

    /**
     * Create an empty [Metric].
     */
    public operator fun invoke(): Metric = newMutable()

    /**
     * Create a [Metric] and initialize by [block].
     */
    public inline operator fun invoke(block: MutableMetric.() -> Unit): Metric {
        val metric = newMutable()
        metric.block()
        return metric
    }
}
