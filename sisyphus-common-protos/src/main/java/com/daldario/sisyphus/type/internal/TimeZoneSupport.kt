/*
 * Describes the TimeZone message to the runtime: its qualified name, the file it belongs to, its
 * descriptor, and how to create a new mutable instance.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.type.TimeZone

public open class TimeZoneSupport : MessageSupport<TimeZone, MutableTimeZone>() {
    public override val name: String
        get() = ".google.type.TimeZone"

    public override val parent: FileSupport
        get() = DatetimeMetadata

    /**
     * Looked up once, on first use. first throws NoSuchElementException if the file descriptor has
     * no message named TimeZone.
     */
    public override val descriptor: DescriptorProto by lazy {
        DatetimeMetadata.descriptor.messageType.first {
            it.name == "TimeZone"
        }
    }

    @InternalProtoApi
    public override fun newMutable(): MutableTimeZone = TimeZoneImpl()
}
