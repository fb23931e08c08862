/*
 * File-level support for google/api/service.proto, whose descriptor is read lazily from service.pb
 * through readDescriptor and whose only listed child type is Service.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Service
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

internal object ServiceMetadata : FileSupport() {
    override val name: String = "google/api/service.proto"

    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/api/service.pb")
    }

    override fun children(): Array<ProtoSupport<*>> = arrayOf(
            Service
    )
}
