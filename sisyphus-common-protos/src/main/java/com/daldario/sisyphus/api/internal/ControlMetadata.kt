/*
 * Describes the file google/api/control.proto. Its descriptor is read from google/api/control.pb
 * only on first access, and Control is its sole child support.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Control
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

object ControlMetadata : FileSupport() {
    override val name: String = "google/api/control.proto"

    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/api/control.pb")
    }

    override fun children(): Array<ProtoSupport<*>> = arrayOf(
        Control,
    )
}
