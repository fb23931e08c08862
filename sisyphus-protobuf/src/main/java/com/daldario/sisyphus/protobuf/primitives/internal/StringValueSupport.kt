/*
 * Gives the runtime the full name, owning file support, descriptor and mutable-instance factory of
 * google.protobuf.StringValue, which belongs to WrappersMetadata.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.StringValue

open class StringValueSupport : MessageSupport<StringValue, MutableStringValue>() {
    override val name: String
        get() = ".google.protobuf.StringValue"

    override val parent: FileSupport
        get() = WrappersMetadata

    /**
     * Picks StringValue from the wrappers file's message types on first access; throws if no entry
     * has that name.
     */
    override val descriptor: DescriptorProto by lazy {
        WrappersMetadata.descriptor.messageType.first { it.name == "StringValue" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableStringValue = StringValueImpl()
}
