/*
 * Describes the file log_severity.proto: its descriptor is read through readDescriptor from
 * google/logging/type/log_severity.pb on first access, and its only child is the LogSeverity
 * companion.
 */
package com.daldario.sisyphus.logging.type.internal

import com.daldario.sisyphus.logging.type.LogSeverity
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

public object LogSeverityMetadata : FileSupport() {
    override val descriptor: FileDescriptorProto by lazy { readDescriptor("google/logging/type/log_severity.pb") }

    override fun children(): Array<ProtoSupport<*>> = arrayOf(
            LogSeverity
    )

    override val name: String = "google/logging/type/log_severity.proto"
}
