/*
 * Describes the .google.type.Date message to the runtime: its full name, its owning file
 * DateMetadata, and its descriptor, looked up there by name. New mutable instances it creates are
 * DateImpl.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.type.Date

open class DateSupport : MessageSupport<Date, MutableDate>() {
    override val name: String
        get() = ".google.type.Date"

    override val parent: FileSupport
        get() = DateMetadata

    override val descriptor: DescriptorProto by lazy {
        // first throws NoSuchElementException if the file descriptor holds no message named Date.
        DateMetadata.descriptor.messageType.first { it.name == "Date" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableDate {
        return DateImpl()
    }
}
