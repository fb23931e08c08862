/*
 * Describes the .google.api.MetricRule message to the runtime by naming the type, pointing to
 * QuotaMetadata as the file that owns it, finding its descriptor there by simple name, and
 * building MetricRuleImpl instances on request.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.MetricRule
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class MetricRuleSupport : MessageSupport<MetricRule, MutableMetricRule>() {
    override val name = ".google.api.MetricRule"

    override val parent: FileSupport
        get() = QuotaMetadata

    /**
     * Resolved on first access. first() throws NoSuchElementException if QuotaMetadata has no
     * message type named "MetricRule".
     */
    override val descriptor: DescriptorProto by lazy {
        QuotaMetadata.descriptor.messageType.first { it.name == "MetricRule" }
    }

    /**
     * Each call constructs a separate MetricRuleImpl, so callers never share one mutable instance.
     */
    @InternalProtoApi
    override fun newMutable(): MutableMetricRule {
        return MetricRuleImpl()
    }
}
