/*
 * Represents the latlng proto file to the runtime, giving its path and listing LatLng as the only
 * type it holds.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.type.LatLng

object LatlngMetadata : FileSupport() {
    override val name: String
        get() = "google/type/latlng.proto"

    /**
     * Read once, through readDescriptor, on first access.
     */
    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/type/latlng.pb")
    }

    override fun children(): Array<ProtoSupport<*>> = arrayOf(LatLng)
}
