package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.FieldInfo
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

object FieldInfoMetadata : FileSupport() {
    override val name: String = "google/api/field_info.proto"

    override val descriptor: FileDescriptorProto by lazy {
        // Parsed once, on first access. The message and extension below look up their descriptors
        // in it.
        readDescriptor("google/api/field_info.pb")
    }

    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(FieldInfo, FieldInfoExtensionSupportForFieldOptions)
    }
}
