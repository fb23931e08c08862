package com.daldario.sisyphus.rpc

import io.grpc.CallOptions
import io.grpc.MethodDescriptor

/**
 * Adjusts the options of each call a stub makes, e.g. to set a deadline or credentials per method.
 */
fun interface CallOptionsInterceptor {
    fun intercept(method: MethodDescriptor<*, *>, options: CallOptions): CallOptions
}
