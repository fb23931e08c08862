/*
 * Defines the gRPC wiring for the long-running operations service: five unary method descriptors,
 * a service descriptor that groups them, and a client stub that sends the calls. Each method
 * descriptor uses the generated message companions as request and response marshallers and names
 * OperationsFileMeta as its schema. The service descriptor reads the method descriptors, so they
 * must be initialized before it. The proto service definition is looked up lazily from the file
 * descriptor. The stub implements Operations.Client by forwarding every call to unaryCall with the
 * matching descriptor.
 */
package proto.internal.com.daldario.sisyphus.longrunning

import com.daldario.sisyphus.longrunning.CancelOperationRequest
import com.daldario.sisyphus.longrunning.DeleteOperationRequest
import com.daldario.sisyphus.longrunning.GetOperationRequest
import com.daldario.sisyphus.longrunning.ListOperationsRequest
import com.daldario.sisyphus.longrunning.ListOperationsResponse
import com.daldario.sisyphus.longrunning.Operation
import com.daldario.sisyphus.longrunning.Operations
import com.daldario.sisyphus.longrunning.WaitOperationRequest
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.primitives.Empty
import com.daldario.sisyphus.protobuf.primitives.ServiceDescriptorProto
import com.daldario.sisyphus.rpc.CallOptionsInterceptor
import com.daldario.sisyphus.rpc.ServiceSupport
import com.daldario.sisyphus.rpc.SisyphusStub
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.ServiceDescriptor

public abstract class OperationsSupport : ServiceSupport() {
    /**
     * The full method name is the service name, a slash, then the method name; the companion
     * objects of the request and response types serve as the marshallers.
     */
    public val listOperations: MethodDescriptor<ListOperationsRequest, ListOperationsResponse> =
            MethodDescriptor.newBuilder<ListOperationsRequest, ListOperationsResponse>()
                    .setType(MethodDescriptor.MethodType.UNARY)
                    .setFullMethodName("google.longrunning.Operations/ListOperations")
                    .setRequestMarshaller(ListOperationsRequest)
                    .setResponseMarshaller(ListOperationsResponse)
                    .setSchemaDescriptor(OperationsFileMeta)
                    .build()

    public val getOperation: MethodDescriptor<GetOperationRequest, Operation> =
            MethodDescriptor.newBuilder<GetOperationRequest, Operation>()
                    .setType(MethodDescriptor.MethodType.UNARY)
                    .setFullMethodName("google.longrunning.Operations/GetOperation")
                    .setRequestMarshaller(GetOperationRequest)
                    .setResponseMarshaller(Operation)
                    .setSchemaDescriptor(OperationsFileMeta)
                    .build()

    public val deleteOperation: MethodDescriptor<DeleteOperationRequest, Empty> =
            MethodDescriptor.newBuilder<DeleteOperationRequest, Empty>()
                    .setType(MethodDescriptor.MethodType.UNARY)
                    .setFullMethodName("google.longrunning.Operations/DeleteOperation")
                    .setRequestMarshaller(DeleteOperationRequest)
                    .setResponseMarshaller(Empty)
                    .setSchemaDescriptor(OperationsFileMeta)
                    .build()

    public val cancelOperation: MethodDescriptor<CancelOperationRequest, Empty> =
            MethodDescriptor.newBuilder<CancelOperationRequest, Empty>()
                    .setType(MethodDescriptor.MethodType.UNARY)
                    .setFullMethodName("google.longrunning.Operations/CancelOperation")
                    .setRequestMarshaller(CancelOperationRequest)
                    .setResponseMarshaller(Empty)
                    .setSchemaDescriptor(OperationsFileMeta)
                    .build()

    public val waitOperation: MethodDescriptor<WaitOperationRequest, Operation> =
            MethodDescriptor.newBuilder<WaitOperationRequest, Operation>()
                    .setType(MethodDescriptor.MethodType.UNARY)
                    .setFullMethodName("google.longrunning.Operations/WaitOperation")
                    .setRequestMarshaller(WaitOperationRequest)
                    .setResponseMarshaller(Operation)
                    .setSchemaDescriptor(OperationsFileMeta)
                    .build()

    /**
     * Lazy, so the search through the file's services waits until the first read; first throws
     * NoSuchElementException if no service is named Operations.
     */
    override val descriptor: ServiceDescriptorProto by lazy {
        OperationsFileMeta.descriptor.service.first { it.name == "Operations" }
    }

    /**
     * Declared after the five method descriptors because Kotlin initializes properties in order;
     * placed earlier, it would read those properties before they are set. gRPC checks at build
     * time that every added method belongs to this service name and that no method name repeats.
     */
    override val serviceDescriptor: ServiceDescriptor =
            ServiceDescriptor.newBuilder("google.longrunning.Operations")
                    .addMethod(listOperations)
                    .addMethod(getOperation)
                    .addMethod(deleteOperation)
                    .addMethod(cancelOperation)
                    .addMethod(waitOperation)
                    .setSchemaDescriptor(OperationsFileMeta)
                    .build()

    /**
     * Nested rather than inner, so it holds no OperationsSupport instance and reaches the method
     * descriptors through Operations. The defaults give no interceptors and CallOptions.DEFAULT.
     */
    @InternalProtoApi
    public class Stub(
        channel: Channel,
        optionsInterceptors: Iterable<CallOptionsInterceptor> = listOf(),
        callOptions: CallOptions = CallOptions.DEFAULT
    ) : SisyphusStub<Stub>(channel, optionsInterceptors, callOptions), Operations.Client {
        // Builds a fresh Stub from the given channel, interceptors and options, leaving this
        // instance unchanged.
        override fun build(channel: Channel, optionsInterceptors: Iterable<CallOptionsInterceptor>, callOptions: CallOptions): Stub = Stub(channel, optionsInterceptors, callOptions)

        // Each client method suspends on unaryCall with the descriptor of the same name, passing
        // the request and the caller's metadata through unchanged.
        override suspend fun listOperations(input: ListOperationsRequest, metadata: Metadata): ListOperationsResponse = unaryCall(Operations.listOperations, input, metadata)

        override suspend fun getOperation(input: GetOperationRequest, metadata: Metadata): Operation = unaryCall(Operations.getOperation, input, metadata)

        override suspend fun deleteOperation(input: DeleteOperationRequest, metadata: Metadata): Empty = unaryCall(Operations.deleteOperation, input, metadata)

        override suspend fun cancelOperation(input: CancelOperationRequest, metadata: Metadata): Empty = unaryCall(Operations.cancelOperation, input, metadata)

        // Returns an Operation like getOperation, differing only in its request type and
        // descriptor.
        override suspend fun waitOperation(input: WaitOperationRequest, metadata: Metadata): Operation = unaryCall(Operations.waitOperation, input, metadata)
    }
}
