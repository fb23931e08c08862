package com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.rpc.internal.MutablePreconditionFailure
import com.daldario.sisyphus.rpc.internal.PreconditionFailureSupport

/**
 * Describes what preconditions have failed.
 */
@ProtobufDefinition(name = ".google.rpc.PreconditionFailure")
interface PreconditionFailure : Message<PreconditionFailure, MutablePreconditionFailure> {
    /**
     * Describes all precondition violations.
     */
    val violations: List<Violation>

    fun hasViolations(): Boolean

    /**
     * A message type used to describe a single precondition failure.
     */
    @ProtobufDefinition(name = ".google.rpc.PreconditionFailure.Violation")
    interface Violation : Message<Violation, MutablePreconditionFailure.MutableViolation> {
        /**
         * The type of PreconditionFailure, for example "TOS" for "Terms of Service violation".
         */
        val type: String

        /**
         * The subject, relative to the type, that failed.
         */
        val subject: String

        /**
         * A description of how the precondition failed.
         */
        val description: String

        fun hasType(): Boolean

        fun hasSubject(): Boolean

        fun hasDescription(): Boolean

        companion object : PreconditionFailureSupport.ViolationSupport() {
            const val TYPE_FIELD_NAME = "type"
            const val TYPE_FIELD_NUMBER = 1
            const val SUBJECT_FIELD_NAME = "subject"
            const val SUBJECT_FIELD_NUMBER = 2
            const val DESCRIPTION_FIELD_NAME = "description"
            const val DESCRIPTION_FIELD_NUMBER = 3
        }
    }

    companion object : PreconditionFailureSupport() {
        const val VIOLATIONS_FIELD_NAME = "violations"
        const val VIOLATIONS_FIELD_NUMBER = 1
    }
}
