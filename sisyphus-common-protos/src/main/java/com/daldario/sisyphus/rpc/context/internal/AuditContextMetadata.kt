/*
 * Describes the audit_context.proto file to the protobuf support layer: its proto path, a
 * descriptor loaded from a bundled resource, and its message supports.
 */
package com.daldario.sisyphus.rpc.context.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.rpc.context.AuditContext

public object AuditContextMetadata : FileSupport() {
    public override val name: String = "google/rpc/context/audit_context.proto"

    /**
     * The descriptor is read from the bundled .pb resource on first access only.
     */
    override val descriptor: FileDescriptorProto by lazy {
        // The resource path matches name except for the .pb extension.
        readDescriptor("google/rpc/context/audit_context.pb")
    }

    /**
     * Builds a new array on each call; AuditContext is the only entry.
     */
    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(
            AuditContext,
        )
    }
}
