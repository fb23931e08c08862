/*
 * Stands as a singleton for the error_details proto file. Its descriptor comes from
 * readDescriptor, given the .pb path, and children lists the message support objects it defines.
 * Support objects such as DebugInfoSupport name this object as their parent.
 */
package com.daldario.sisyphus.rpc.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.rpc.BadRequest
import com.daldario.sisyphus.rpc.DebugInfo
import com.daldario.sisyphus.rpc.ErrorInfo
import com.daldario.sisyphus.rpc.Help
import com.daldario.sisyphus.rpc.LocalizedMessage
import com.daldario.sisyphus.rpc.PreconditionFailure
import com.daldario.sisyphus.rpc.QuotaFailure
import com.daldario.sisyphus.rpc.RequestInfo
import com.daldario.sisyphus.rpc.ResourceInfo
import com.daldario.sisyphus.rpc.RetryInfo

object ErrorDetailsMetadata : FileSupport() {
    override val name: String
        get() = "google/rpc/error_details.proto"

    override val descriptor: FileDescriptorProto by lazy {
        // Read only on first access, for example when a child such as DebugInfo first needs its
        // descriptor.
        readDescriptor("google/rpc/error_details.pb")
    }

    override fun children(): Array<ProtoSupport<*>> {
        // Builds a new array on each call, in the order listed here.
        return arrayOf(
            ErrorInfo,
            RetryInfo,
            DebugInfo,
            QuotaFailure,
            PreconditionFailure,
            BadRequest,
            RequestInfo,
            ResourceInfo,
            Help,
            LocalizedMessage
        )
    }
}
