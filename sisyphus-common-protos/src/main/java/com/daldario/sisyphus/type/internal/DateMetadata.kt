/*
 * Names the date proto file and loads its descriptor from the bundled date.pb resource on first
 * access. Its children list holds the Date message as its only entry.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.type.Date

internal object DateMetadata : FileSupport() {
    override val name: String = "google/type/date.proto"

    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/type/date.pb")
    }

    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(
            Date
        )
    }
}
