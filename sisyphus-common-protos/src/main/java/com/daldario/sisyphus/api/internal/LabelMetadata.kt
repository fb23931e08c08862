/*
 * Represents the label proto file. It names the file, loads the file descriptor lazily through
 * readDescriptor on first access, and lists the label message as its only top-level child.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.LabelDescriptor
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

object LabelMetadata : FileSupport() {
    override val name = "google/api/label.proto"

    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/api/label.pb")
    }

    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(LabelDescriptor)
    }
}
