/*
 * Describes the FieldInfo message and its nested Format enum to the runtime: names, parent links,
 * descriptors and a factory for new mutable instances. Each descriptor is found lazily by name,
 * the message's inside the file descriptor held by FieldInfoMetadata and the enum's inside the
 * message descriptor, so nothing is parsed until a descriptor is first read.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.FieldInfo
import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto

/**
 * Support for the .google.api.FieldInfo message, declared in field_info.proto.
 */
open class FieldInfoSupport : MessageSupport<FieldInfo, MutableFieldInfo>() {
    override val name: String
        get() = ".google.api.FieldInfo"

    override val parent: FileSupport
        get() = FieldInfoMetadata

    override val descriptor: DescriptorProto by lazy {
        // Resolved once; `first` throws NoSuchElementException if the parsed file has no message
        // named FieldInfo.
        FieldInfoMetadata.descriptor.messageType.first { it.name == "FieldInfo" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableFieldInfo = FieldInfoImpl()

    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(FieldInfo.Format)
    }

    /**
     * A nested enum, so its parent is the message companion rather than the file.
     */
    abstract class FormatSupport : EnumSupport<FieldInfo.Format>() {
        override val name: String
            get() = ".google.api.FieldInfo.Format"

        override val parent: FieldInfo.Companion
            get() = FieldInfo

        override val descriptor: EnumDescriptorProto by lazy {
            // Reads FieldInfo.descriptor first, so the message descriptor is resolved before this
            // one; throws if that message declares no enum named Format.
            FieldInfo.descriptor.enumType.first { it.name == "Format" }
        }

        override fun values(): Array<FieldInfo.Format> = FieldInfo.Format.values()
    }
}
