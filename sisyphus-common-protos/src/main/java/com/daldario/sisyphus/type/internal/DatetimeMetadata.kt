/*
 * Names the datetime proto file and loads its descriptor lazily from the bundled datetime.pb
 * resource. Its children list holds the DateTime message and TimeZone, which both belong to this
 * file.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.type.DateTime
import com.daldario.sisyphus.type.TimeZone

internal object DatetimeMetadata : FileSupport() {
    override val name: String = "google/type/datetime.proto"

    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/type/datetime.pb")
    }

    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(
            DateTime,
            TimeZone
        )
    }
}
