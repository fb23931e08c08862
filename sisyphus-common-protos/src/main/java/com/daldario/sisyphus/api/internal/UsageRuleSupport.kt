/*
 * Describes the UsageRule message type to the runtime: its qualified proto name, the file metadata
 * it belongs to, its descriptor and a factory for mutable instances.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.UsageRule
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class UsageRuleSupport : MessageSupport<UsageRule, MutableUsageRule>() {
    override val name: String
        get() = ".google.api.UsageRule"

    override val parent: FileSupport
        get() = UsageMetadata

    override val descriptor: DescriptorProto by lazy {
        // The descriptor is looked up by name on first access and then cached. If no entry named
        // "UsageRule" exists, first throws NoSuchElementException.
        UsageMetadata.descriptor.messageType.first { it.name == "UsageRule" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableUsageRule = UsageRuleImpl()
}
