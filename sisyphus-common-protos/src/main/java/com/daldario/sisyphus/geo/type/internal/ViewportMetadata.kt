/*
 * Registers the viewport proto file with the protobuf runtime: it names the file's path and lists
 * the Viewport companion as its only child message support.
 */
package com.daldario.sisyphus.geo.type.internal

import com.daldario.sisyphus.geo.type.Viewport
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

object ViewportMetadata : FileSupport() {
    override val name: String = "google/geo/type/viewport.proto"

    override val descriptor: FileDescriptorProto by lazy {
        // Loaded once, on first access, and ViewportSupport reads its own descriptor from this
        // value.
        readDescriptor("google/geo/type/viewport.pb")
    }

    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(
            Viewport
        )
    }
}
