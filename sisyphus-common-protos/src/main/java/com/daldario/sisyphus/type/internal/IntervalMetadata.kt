/*
 * Describes the file google/type/interval.proto and loads its descriptor through readDescriptor on
 * first access, with Interval as the only child it lists.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.type.Interval

internal object IntervalMetadata : FileSupport() {
    override val name: String = "google/type/interval.proto"
    override val descriptor: FileDescriptorProto by lazy {
            readDescriptor("google/type/interval.pb")
    }
    override fun children(): Array<ProtoSupport<*>> = arrayOf(
        Interval
    )
}
