package com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.rpc.internal.MutableStatus
import com.daldario.sisyphus.rpc.internal.StatusSupport

/**
 * The `Status` type defines a logical error model that is suitable for
 * different programming environments, including REST APIs and RPC APIs.
 * Each `Status` message contains three pieces of data: error code, error
 * message, and error details.
 */
@ProtobufDefinition(name = ".google.rpc.Status")
interface Status : Message<Status, MutableStatus> {
    /**
     * The status code, which should be an enum value of [Code].
     */
    val code: Int

    /**
     * A developer-facing error message, which should be in English.
     */
    val message: String

    /**
     * A list of messages that carry the error details, each packed in a google.protobuf.Any on
     * the wire.
     */
    val details: List<Message<*, *>>

    fun hasCode(): Boolean

    fun hasMessage(): Boolean

    fun hasDetails(): Boolean

    companion object : StatusSupport() {
        const val CODE_FIELD_NAME = "code"
        const val CODE_FIELD_NUMBER = 1
        const val MESSAGE_FIELD_NAME = "message"
        const val MESSAGE_FIELD_NUMBER = 2
        const val DETAILS_FIELD_NAME = "details"
        const val DETAILS_FIELD_NUMBER = 3
    }
}
