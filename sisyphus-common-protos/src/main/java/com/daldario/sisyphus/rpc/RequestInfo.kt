package com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.rpc.internal.MutableRequestInfo
import com.daldario.sisyphus.rpc.internal.RequestInfoSupport

/**
 * Contains metadata about the request that clients can attach when filing a bug or providing
 * other forms of feedback.
 */
@ProtobufDefinition(name = ".google.rpc.RequestInfo")
interface RequestInfo : Message<RequestInfo, MutableRequestInfo> {
    /**
     * An opaque string that should only be interpreted by the service generating it.
     */
    val requestId: String

    /**
     * Any data that was used to serve this request.
     */
    val servingData: String

    fun hasRequestId(): Boolean

    fun hasServingData(): Boolean

    companion object : RequestInfoSupport() {
        const val REQUEST_ID_FIELD_NAME = "request_id"
        const val REQUEST_ID_FIELD_NUMBER = 1
        const val SERVING_DATA_FIELD_NAME = "serving_data"
        const val SERVING_DATA_FIELD_NUMBER = 2
    }
}
