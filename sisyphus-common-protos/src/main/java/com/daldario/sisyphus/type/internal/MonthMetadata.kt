/*
 * Describes the month.proto file. Its descriptor is parsed from the bundled month.pb resource on
 * first access, and its single child is the Month enum support.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.type.Month

object MonthMetadata : FileSupport() {
    override val name = "google/type/month.proto"

    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/type/month.pb")
    }

    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(
            Month
        )
    }
}
