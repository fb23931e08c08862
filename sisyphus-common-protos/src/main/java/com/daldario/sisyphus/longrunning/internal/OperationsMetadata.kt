/*
 * Represents google/longrunning/operations.proto. Its descriptor is read on first use from the
 * operations.pb resource, and children lists the supports for the messages and the method-options
 * extension that belong to this file. OperationSupport and OperationInfoSupport find their own
 * descriptors by name inside this descriptor.
 */
package com.daldario.sisyphus.longrunning.internal

import com.daldario.sisyphus.longrunning.CancelOperationRequest
import com.daldario.sisyphus.longrunning.DeleteOperationRequest
import com.daldario.sisyphus.longrunning.GetOperationRequest
import com.daldario.sisyphus.longrunning.ListOperationsRequest
import com.daldario.sisyphus.longrunning.ListOperationsResponse
import com.daldario.sisyphus.longrunning.Operation
import com.daldario.sisyphus.longrunning.OperationInfo
import com.daldario.sisyphus.longrunning.WaitOperationRequest
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

public object OperationsMetadata : FileSupport() {
    override val name: String = "google/longrunning/operations.proto"

    /**
     * Lazy, so the resource is read only when the descriptor is first needed, for example by a
     * message support resolving its own descriptor.
     */
    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/longrunning/operations.pb")
    }

    /**
     * Builds a new array of nine supports on each call: eight message types plus the OperationInfo
     * extension support for method options.
     */
    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(
            Operation,
            GetOperationRequest,
            ListOperationsRequest,
            ListOperationsResponse,
            CancelOperationRequest,
            DeleteOperationRequest,
            WaitOperationRequest,
            OperationInfo,
            OperationInfoExtensionSupportForMethodOptions
        )
    }
}
