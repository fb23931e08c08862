package com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.rpc.internal.ErrorInfoSupport
import com.daldario.sisyphus.rpc.internal.MutableErrorInfo

/**
 * Describes the cause of the error with structured details.
 */
@ProtobufDefinition(name = ".google.rpc.ErrorInfo")
interface ErrorInfo : Message<ErrorInfo, MutableErrorInfo> {
    /**
     * The reason of the error, a constant value that identifies the proximate cause of the
     * error within its domain, in UPPER_SNAKE_CASE.
     */
    val reason: String

    /**
     * The logical grouping to which the "reason" belongs, such as "googleapis.com".
     */
    val domain: String

    /**
     * Additional structured details about this error.
     */
    val metadata: Map<String, String>

    fun hasReason(): Boolean

    fun hasDomain(): Boolean

    fun hasMetadata(): Boolean

    companion object : ErrorInfoSupport() {
        const val REASON_FIELD_NAME = "reason"
        const val REASON_FIELD_NUMBER = 1
        const val DOMAIN_FIELD_NAME = "domain"
        const val DOMAIN_FIELD_NUMBER = 2
        const val METADATA_FIELD_NAME = "metadata"
        const val METADATA_FIELD_NUMBER = 3
    }
}
