/*
 * Describes the RoutingRule message to the runtime: its fully qualified proto name, its parent
 * RoutingMetadata file, a descriptor found lazily by name among that file's message types, and a
 * factory that returns empty RoutingRuleImpl instances.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.RoutingRule
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class RoutingRuleSupport : MessageSupport<RoutingRule, MutableRoutingRule>() {
    override val name: String
        get() = ".google.api.RoutingRule"

    override val parent: FileSupport
        get() = RoutingMetadata

    override val descriptor: DescriptorProto by lazy {
        RoutingMetadata.descriptor.messageType.first {
            it.name == "RoutingRule"
        }
    }

    @InternalProtoApi
    override fun newMutable(): MutableRoutingRule = RoutingRuleImpl()
}
