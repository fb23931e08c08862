/*
 * Describes the .google.type.DateTime message to the runtime: its full name, its owning file
 * DatetimeMetadata, and its descriptor, picked from that file's message types by name. New mutable
 * instances it creates are DateTimeImpl.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.type.DateTime

open class DateTimeSupport : MessageSupport<DateTime, MutableDateTime>() {
    override val name: String
        get() = ".google.type.DateTime"

    override val parent: FileSupport
        get() = DatetimeMetadata

    override val descriptor: DescriptorProto by lazy {
        // Resolved lazily on first use, and it throws if no message named DateTime is present.
        DatetimeMetadata.descriptor.messageType.first { it.name == "DateTime" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableDateTime {
        return DateTimeImpl()
    }
}
