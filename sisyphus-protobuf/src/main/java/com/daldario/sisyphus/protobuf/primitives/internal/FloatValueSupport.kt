/*
 * Supplies the registration data for the FloatValue message: its fully qualified name,
 * WrappersMetadata as its parent file, its descriptor, and new mutable instances backed by
 * FloatValueImpl.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.FloatValue

open class FloatValueSupport : MessageSupport<FloatValue, MutableFloatValue>() {
    override val name: String
        get() = ".google.protobuf.FloatValue"

    override val parent: FileSupport
        get() = WrappersMetadata

    /**
     * Computed once, on first access, by scanning the parent file's message types for the entry
     * named FloatValue; first throws NoSuchElementException if no entry has that name.
     */
    override val descriptor: DescriptorProto by lazy {
        WrappersMetadata.descriptor.messageType.first { it.name == "FloatValue" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableFloatValue = FloatValueImpl()
}
