package com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.ServiceSupport
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Base of every generated service implementation. [context] is the coroutine context the calls
 * bound by `bindService()` run in.
 */
abstract class AbstractCoroutineServerImpl(
    context: CoroutineContext = EmptyCoroutineContext
) : io.grpc.kotlin.AbstractCoroutineServerImpl(context) {
    /**
     * The support of the service this class implements.
     */
    abstract fun support(): ServiceSupport
}
