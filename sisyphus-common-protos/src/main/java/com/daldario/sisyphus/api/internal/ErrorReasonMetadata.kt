/*
 * Describes the file google/api/error_reason.proto. Its descriptor is parsed lazily from the
 * bundled .pb resource and then cached, and ErrorReason is its only child.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.ErrorReason
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

public object ErrorReasonMetadata : FileSupport() {
    override val name: String = "google/api/error_reason.proto"

    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/api/error_reason.pb")
    }

    override fun children(): Array<ProtoSupport<*>> = arrayOf(
        ErrorReason
    )
}
