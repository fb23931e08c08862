/*
 * Base for generated coroutine gRPC clients. Each call helper folds the stub's call options
 * through the interceptors at the moment it is invoked, then hands channel, method, input, options
 * and metadata to grpc-kotlin's ClientCalls. The two-argument build is final and forwards to the
 * three-argument one, so copies keep the same interceptors.
 */
package com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.ServiceSupport
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.kotlin.ClientCalls
import kotlinx.coroutines.flow.Flow

/**
 * Base of every generated client. Before each call the [optionsInterceptors] adjust the call
 * options in turn.
 */
abstract class AbstractCoroutineStub<S : AbstractCoroutineStub<S>>(
    channel: Channel,
    private val optionsInterceptors: Iterable<CallOptionsInterceptor> = listOf(),
    callOptions: CallOptions = CallOptions.DEFAULT
) : io.grpc.kotlin.AbstractCoroutineStub<S>(channel, callOptions) {
    abstract fun build(
        channel: Channel,
        optionsInterceptors: Iterable<CallOptionsInterceptor>,
        callOptions: CallOptions
    ): S

    /**
     * The support of the service this client calls.
     */
    abstract fun support(): ServiceSupport

    /**
     * AbstractStub's with-methods create copies through this overload. Forwarding here keeps
     * optionsInterceptors on every copy.
     */
    final override fun build(channel: Channel, callOptions: CallOptions): S {
        return build(channel, optionsInterceptors, callOptions)
    }

    private fun optionsFor(method: MethodDescriptor<*, *>): CallOptions {
        // Interceptors run in iteration order, each receiving the previous result: with A then B,
        // B sees A's output. With no interceptors, the stub's callOptions come back unchanged.
        return optionsInterceptors.fold(callOptions) { options, interceptor -> interceptor.intercept(method, options) }
    }

    protected suspend fun <TReq, TRes> unaryCall(
        method: MethodDescriptor<TReq, TRes>,
        input: TReq,
        metadata: Metadata = Metadata()
    ): TRes {
        return ClientCalls.unaryRpc(channel, method, input, optionsFor(method), metadata)
    }

    protected fun <TReq, TRes> serverStreaming(
        method: MethodDescriptor<TReq, TRes>,
        input: TReq,
        metadata: Metadata = Metadata()
    ): Flow<TRes> {
        // The options are computed when this function is called, not when the returned Flow is
        // collected.
        return ClientCalls.serverStreamingRpc(channel, method, input, optionsFor(method), metadata)
    }

    protected fun <TReq, TRes> bidiStreaming(
        method: MethodDescriptor<TReq, TRes>,
        input: Flow<TReq>,
        metadata: Metadata = Metadata()
    ): Flow<TRes> {
        return ClientCalls.bidiStreamingRpc(channel, method, input, optionsFor(method), metadata)
    }
}
