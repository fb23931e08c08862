package com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.Duration
import com.daldario.sisyphus.rpc.internal.MutableRetryInfo
import com.daldario.sisyphus.rpc.internal.RetryInfoSupport

/**
 * Describes when the clients can retry a failed request.
 */
@ProtobufDefinition(name = ".google.rpc.RetryInfo")
interface RetryInfo : Message<RetryInfo, MutableRetryInfo> {
    /**
     * Clients should wait at least this long between retrying the same request.
     */
    val retryDelay: Duration?

    fun hasRetryDelay(): Boolean

    companion object : RetryInfoSupport() {
        const val RETRY_DELAY_FIELD_NAME = "retry_delay"
        const val RETRY_DELAY_FIELD_NUMBER = 1
    }
}
