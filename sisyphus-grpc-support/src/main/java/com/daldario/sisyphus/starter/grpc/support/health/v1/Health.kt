/*
 * Server base and client stub for the gRPC health service, both driven by the descriptors held in
 * the companion. A subclass implements check and watch, and bindService wires them as a unary
 * method and a server-streaming method that run in the context passed to the constructor. The
 * nested Client sends the same two calls over a channel, so both sides share method names and
 * marshallers.
 */
package com.daldario.sisyphus.starter.grpc.support.health.v1

import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.rpc.AbstractCoroutineServerImpl
import com.daldario.sisyphus.rpc.AbstractCoroutineStub
import com.daldario.sisyphus.rpc.CallOptionsInterceptor
import com.daldario.sisyphus.starter.grpc.support.health.v1.internal.HealthSupport
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.Metadata
import io.grpc.ServerServiceDefinition
import io.grpc.kotlin.ServerCalls
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.Flow

@ProtobufDefinition(name = ".grpc.health.v1.Health")
abstract class Health(context: CoroutineContext = EmptyCoroutineContext) : AbstractCoroutineServerImpl(context) {
    /**
     * The serving status of the service named in the request; an unknown service fails with
     * NOT_FOUND.
     */
    abstract suspend fun check(`input`: HealthCheckRequest): HealthCheckResponse

    /**
     * The serving status of the service now and on every change after, until the call ends.
     */
    abstract fun watch(`input`: HealthCheckRequest): Flow<HealthCheckResponse>

    override fun support(): Health.Companion {
        return Companion
    }

    override fun bindService(): ServerServiceDefinition {
        // build() checks that every method added matches one in serviceDescriptor and that none is
        // left without a handler, so a method added here must also be added to the descriptor.
        val definition = ServerServiceDefinition.builder(Companion.serviceDescriptor)
        definition.addMethod(ServerCalls.unaryServerMethodDefinition(context, Companion.check, this::check))
        definition.addMethod(ServerCalls.serverStreamingServerMethodDefinition(context, Companion.watch, this::watch))
        return definition.build()
    }

    class Client(
        channel: Channel,
        optionsInterceptors: Iterable<CallOptionsInterceptor> = listOf(),
        callOptions: CallOptions = CallOptions.DEFAULT
    ) : AbstractCoroutineStub<Client>(channel, optionsInterceptors, callOptions) {
        /**
         * Returns a fresh Client with the given settings rather than changing this one.
         */
        override fun build(
            channel: Channel,
            optionsInterceptors: Iterable<CallOptionsInterceptor>,
            callOptions: CallOptions
        ): Client = Client(channel, optionsInterceptors, callOptions)

        override fun support(): Health.Companion {
            return Health.Companion
        }

        /**
         * Each call sends a new, empty Metadata, so no headers are set here.
         */
        suspend fun check(`input`: HealthCheckRequest): HealthCheckResponse = unaryCall(
                Health.Companion.check, input, Metadata())

        fun watch(`input`: HealthCheckRequest): Flow<HealthCheckResponse> = serverStreaming(
                Health.Companion.watch, input, Metadata())
    }

    companion object : HealthSupport()
}
