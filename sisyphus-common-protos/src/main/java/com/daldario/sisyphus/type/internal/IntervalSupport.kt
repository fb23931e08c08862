/*
 * Supplies Interval's type information: its full name, the file metadata that owns it, and a
 * descriptor found lazily by name among that file's message types. Its newMutable creates an empty
 * IntervalImpl.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.type.Interval

open class IntervalSupport : MessageSupport<Interval, MutableInterval>() {
    override val name: String get() = ".google.type.Interval"
    override val parent: FileSupport get() = IntervalMetadata
    override val descriptor: DescriptorProto by lazy {
        IntervalMetadata.descriptor.messageType.first { it.name == "Interval" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableInterval {
        return IntervalImpl()
    }
}
