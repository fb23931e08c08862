/*
 * Describes the long-running operations proto file and, when the object is first used, registers
 * its descriptor, message classes, service and method-option extension with the shared registries
 * so they can be looked up by proto name. Because a Kotlin object is initialized only once, this
 * registration also runs only once.
 */
package proto.internal.com.daldario.sisyphus.longrunning

import com.daldario.sisyphus.longrunning.CancelOperationRequest
import com.daldario.sisyphus.longrunning.DeleteOperationRequest
import com.daldario.sisyphus.longrunning.GetOperationRequest
import com.daldario.sisyphus.longrunning.ListOperationsRequest
import com.daldario.sisyphus.longrunning.ListOperationsResponse
import com.daldario.sisyphus.longrunning.MethodOptionsExtensionsInOperations
import com.daldario.sisyphus.longrunning.Operation
import com.daldario.sisyphus.longrunning.OperationInfo
import com.daldario.sisyphus.longrunning.Operations
import com.daldario.sisyphus.longrunning.WaitOperationRequest
import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.MethodOptions

public object OperationsFileMeta : ProtoFileMeta {
    override val name: String = "google/longrunning/operations.proto"

    /**
     * Declared above the init block so it is already assigned when registerFileMeta receives this,
     * since Kotlin runs property initializers and init blocks in source order.
     */
    override val descriptor: FileDescriptorProto = readDescriptor()

    init {
        ProtoTypes.registerFileMeta(this)
        // Each proto full name maps to its Kotlin class; the names use the google.longrunning
        // package while the classes live in com.daldario.sisyphus.longrunning.
        ProtoTypes.registerProtoType("google.longrunning.Operation", Operation::class)
        ProtoTypes.registerProtoType("google.longrunning.GetOperationRequest", GetOperationRequest::class)
        ProtoTypes.registerProtoType("google.longrunning.ListOperationsRequest", ListOperationsRequest::class)
        ProtoTypes.registerProtoType("google.longrunning.ListOperationsResponse", ListOperationsResponse::class)
        ProtoTypes.registerProtoType("google.longrunning.CancelOperationRequest", CancelOperationRequest::class)
        ProtoTypes.registerProtoType("google.longrunning.DeleteOperationRequest", DeleteOperationRequest::class)
        ProtoTypes.registerProtoType("google.longrunning.WaitOperationRequest", WaitOperationRequest::class)
        ProtoTypes.registerProtoType("google.longrunning.OperationInfo", OperationInfo::class)
        ProtoTypes.registerService("google.longrunning.Operations", Operations::class)

        MethodOptions.registerExtension(MethodOptionsExtensionsInOperations)}
}
