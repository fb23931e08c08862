/*
 * File-level support for google/api/source_info.proto, whose descriptor is read lazily from
 * source_info.pb through readDescriptor and whose only listed child type is SourceInfo.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.SourceInfo
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

internal object SourceInfoMetadata : FileSupport() {
    override val name: String = "google/api/source_info.proto"

    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/api/source_info.pb")
    }

    override fun children(): Array<ProtoSupport<*>> = arrayOf(
            SourceInfo
    )
}
