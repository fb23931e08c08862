package com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.rpc.internal.BadRequestSupport
import com.daldario.sisyphus.rpc.internal.MutableBadRequest

/**
 * Describes violations in a client request. This error type focuses on the syntactic aspects of
 * the request.
 */
@ProtobufDefinition(name = ".google.rpc.BadRequest")
interface BadRequest : Message<BadRequest, MutableBadRequest> {
    /**
     * Describes all violations in a client request.
     */
    val fieldViolations: List<FieldViolation>

    fun hasFieldViolations(): Boolean

    /**
     * A message type used to describe a single bad request field.
     */
    @ProtobufDefinition(name = ".google.rpc.BadRequest.FieldViolation")
    interface FieldViolation : Message<FieldViolation, MutableBadRequest.MutableFieldViolation> {
        /**
         * A path that leads to a field in the request body, a sequence of dot-separated
         * identifiers such as `email_addresses[1].email`.
         */
        val field: String

        /**
         * A description of why the request element is bad.
         */
        val description: String

        fun hasField(): Boolean

        fun hasDescription(): Boolean

        companion object : BadRequestSupport.FieldViolationSupport() {
            const val FIELD_FIELD_NAME = "field"
            const val FIELD_FIELD_NUMBER = 1
            const val DESCRIPTION_FIELD_NAME = "description"
            const val DESCRIPTION_FIELD_NUMBER = 2
        }
    }

    companion object : BadRequestSupport() {
        const val FIELD_VIOLATIONS_FIELD_NAME = "field_violations"
        const val FIELD_VIOLATIONS_FIELD_NUMBER = 1
    }
}
