/*
 * Describes the SourceCodeInfo message and its nested Location type. Each support gives a
 * qualified name, a parent, a lazily resolved descriptor and a factory for its mutable
 * implementation. The outer descriptor is found among the file's message types, while Location's
 * is found among SourceCodeInfo's nested types, so resolving Location also resolves the outer
 * descriptor.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.SourceCodeInfo

open class SourceCodeInfoSupport : MessageSupport<SourceCodeInfo, MutableSourceCodeInfo>() {
    override val name: String
        get() = ".google.protobuf.SourceCodeInfo"
    override val parent: FileSupport
        get() = DescriptorMetadata
    override val descriptor: DescriptorProto by lazy {
        DescriptorMetadata.descriptor
            .messageType
            .first { it.name == "SourceCodeInfo" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableSourceCodeInfo = SourceCodeInfoImpl()

    /**
     * Location is the only nested type registered under SourceCodeInfo.
     */
    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(
            SourceCodeInfo.Location,
        )
    }

    open class LocationSupport : MessageSupport<SourceCodeInfo.Location, MutableSourceCodeInfo.MutableLocation>() {
        override val name: String
            get() = ".google.protobuf.SourceCodeInfo.Location"
        /**
         * The parent is the enclosing message's companion rather than the file, matching the
         * nested name.
         */
        override val parent: SourceCodeInfo.Companion
            get() = SourceCodeInfo
        override val descriptor: DescriptorProto by lazy {
            // first throws if SourceCodeInfo declares no nested type named Location.
            SourceCodeInfo.descriptor
                .nestedType
                .first { it.name == "Location" }
        }

        @InternalProtoApi
        override fun newMutable(): MutableSourceCodeInfo.MutableLocation = SourceCodeInfoImpl.LocationImpl()
    }
}
