/*
 * Defines both sides of the reflection service. Servers subclass ServerReflection and implement
 * serverReflectionInfo, and bindService registers that method as a bidirectional stream under the
 * companion's service descriptor. The nested Client opens the same method over a channel. Both
 * sides read their descriptors from the one companion, so they always name the same service and
 * method.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1

import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.rpc.AbstractCoroutineServerImpl
import com.daldario.sisyphus.rpc.AbstractCoroutineStub
import com.daldario.sisyphus.rpc.CallOptionsInterceptor
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal.ServerReflectionSupport
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.Metadata
import io.grpc.ServerServiceDefinition
import io.grpc.kotlin.ServerCalls
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow

@ProtobufDefinition(name = ".grpc.reflection.v1.ServerReflection")
abstract class ServerReflection(context: CoroutineContext = EmptyCoroutineContext) : AbstractCoroutineServerImpl(context) {
    /**
     * Takes the client's requests as a flow and returns the replies as a flow, both spanning one
     * streaming call.
     */
    abstract fun serverReflectionInfo(`input`: Flow<ServerReflectionRequest>): Flow<ServerReflectionResponse>

    override fun support(): ServerReflection.Companion {
        return Companion
    }

    override fun bindService(): ServerServiceDefinition {
        val definition = ServerServiceDefinition.builder(Companion.serviceDescriptor)
        // Links the method descriptor to this instance's handler and runs it in context.
        definition.addMethod(ServerCalls.bidiStreamingServerMethodDefinition(context, Companion.serverReflectionInfo, this::serverReflectionInfo))
        return definition.build()
    }

    class Client(
        channel: Channel,
        optionsInterceptors: Iterable<CallOptionsInterceptor> = listOf(),
        callOptions: CallOptions = CallOptions.DEFAULT
    ) : AbstractCoroutineStub<Client>(channel, optionsInterceptors, callOptions) {
        /**
         * Rebuilds a client from new settings, so the base stub can keep returning the Client
         * type.
         */
        override fun build(
            channel: Channel,
            optionsInterceptors: Iterable<CallOptionsInterceptor>,
            callOptions: CallOptions
        ): Client = Client(channel, optionsInterceptors, callOptions)

        override fun support(): ServerReflection.Companion {
            return ServerReflection.Companion
        }

        /**
         * Sends no extra headers, because the new Metadata is empty.
         */
        fun serverReflectionInfo(`input`: Flow<ServerReflectionRequest>): Flow<ServerReflectionResponse> = bidiStreaming(
                ServerReflection.Companion.serverReflectionInfo, input, Metadata())
    }

    companion object : ServerReflectionSupport()
}
