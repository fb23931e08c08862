/*
 * Describes the `google/rpc/status.proto` file and registers `Status` as its only child message.
 */
package com.daldario.sisyphus.rpc.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.rpc.Status

object StatusMetadata : FileSupport() {
    /**
     * Proto file name.
     */
    override val name: String = "google/rpc/status.proto"

    /**
     * Proto file descriptor of this support class.
     */
    override val descriptor: FileDescriptorProto by lazy {
        // Lazy, so the resource is read only on first access to the descriptor.
        readDescriptor("google/rpc/status.pb")
    }

    override fun children(): Array<ProtoSupport<*>> = arrayOf(
        Status
    )
}
