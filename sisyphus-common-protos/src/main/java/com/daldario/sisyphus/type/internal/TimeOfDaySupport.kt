/*
 * Describes the TimeOfDay message type under its fully qualified protobuf name and links it to its
 * parent file, TimeofdayMetadata. newMutable supplies the builder that parsing and copying fill
 * in.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.type.TimeOfDay

open class TimeOfDaySupport : MessageSupport<TimeOfDay, MutableTimeOfDay>() {
    override val name: String
    get() = ".google.type.TimeOfDay"
    override val parent: FileSupport
    get() = TimeofdayMetadata
    /**
     * Resolved lazily on first use. first() throws NoSuchElementException if TimeofdayMetadata has
     * no "TimeOfDay" message.
     */
    override val descriptor: DescriptorProto by lazy {
        parent.descriptor.messageType.first { it.name == "TimeOfDay" }
    }

    /**
     * Each call returns a new, empty TimeOfDayImpl in which no field is present.
     */
    @InternalProtoApi
    override fun newMutable(): MutableTimeOfDay = TimeOfDayImpl()
}
