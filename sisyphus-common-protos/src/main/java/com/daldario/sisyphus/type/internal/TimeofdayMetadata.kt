/*
 * Registers the timeofday proto file and its messages, and reads the file descriptor from a
 * resource only when it is first accessed.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.type.TimeOfDay

public object TimeofdayMetadata : FileSupport() {
    public override val name: String = "google/type/timeofday.proto"

    public override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/type/timeofday.pb")
    }

    /**
     * TimeOfDay is the only message listed for this file.
     */
    public override fun children(): Array<ProtoSupport<*>> = arrayOf(
        TimeOfDay,
    )
}
