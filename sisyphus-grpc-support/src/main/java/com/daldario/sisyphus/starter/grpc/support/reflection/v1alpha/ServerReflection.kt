/*
 * Defines the server and client sides of a bidirectional streaming reflection RPC. Server
 * implementations subclass it and supply serverReflectionInfo, which bindService registers with
 * gRPC, running calls in the context given to the constructor. The nested Client calls the same
 * method over a channel. Its build lets the base stub create further clients of the same type with
 * other interceptors or call options.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha

import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.rpc.AbstractCoroutineServerImpl
import com.daldario.sisyphus.rpc.AbstractCoroutineStub
import com.daldario.sisyphus.rpc.CallOptionsInterceptor
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal.ServerReflectionSupport
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.Metadata
import io.grpc.ServerServiceDefinition
import io.grpc.kotlin.ServerCalls
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow

@ProtobufDefinition(name = ".grpc.reflection.v1alpha.ServerReflection")
public abstract class ServerReflection(context: CoroutineContext = EmptyCoroutineContext) : AbstractCoroutineServerImpl(
    context
) {
    abstract fun serverReflectionInfo(input: Flow<ServerReflectionRequest>): Flow<ServerReflectionResponse>

    /**
     * Registers exactly one method. The method reference hands each incoming request flow to the
     * subclass and streams the returned response flow back to the caller.
     */
    override fun bindService(): ServerServiceDefinition {
        val definition = ServerServiceDefinition.builder(serviceDescriptor).apply {
            addMethod(
                ServerCalls.bidiStreamingServerMethodDefinition(
                    context = context,
                    descriptor = serverReflectionInfo,
                    implementation = ::serverReflectionInfo
                )
            )
        }.build()
        return definition
    }

    override fun support(): Companion {
        return Companion
    }

    public class Client(
        channel: Channel,
        optionsInterceptors: Iterable<CallOptionsInterceptor> = emptyList(),
        callOptions: CallOptions = CallOptions.DEFAULT
    ) : AbstractCoroutineStub<Client>(channel, optionsInterceptors, callOptions) {
        /**
         * Creates a client of this same type from the given channel, interceptors and options, for
         * use by the base stub.
         */
        override fun build(
            channel: Channel,
            optionsInterceptors: Iterable<CallOptionsInterceptor>,
            callOptions: CallOptions
        ): Client {
            return Client(channel, optionsInterceptors, callOptions)
        }

        override fun support(): Companion {
            return Companion
        }

        fun serverReflectionInfo(input: Flow<ServerReflectionRequest>): Flow<ServerReflectionResponse> {
            // Each call sends empty headers. Requests are taken from the input flow and responses
            // arrive on the returned flow.
            return bidiStreaming(
                Companion.serverReflectionInfo,
                input,
                Metadata()
            )
        }
    }

    /**
     * Shared by server and client, which both return it from support and read their descriptors
     * through it.
     */
    public companion object : ServerReflectionSupport()
}
