/*
 * Names the dayofweek proto file and loads its descriptor lazily from the bundled dayofweek.pb
 * resource. Its children list holds the DayOfWeek enum as its only entry.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.type.DayOfWeek

internal object DayofweekMetadata : FileSupport() {
    override val name: String = "google/type/dayofweek.proto"

    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/type/dayofweek.pb")
    }

    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(
            DayOfWeek
        )
    }
}
