package com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.rpc.internal.MutableQuotaFailure
import com.daldario.sisyphus.rpc.internal.QuotaFailureSupport

/**
 * Describes how a quota check failed.
 */
@ProtobufDefinition(name = ".google.rpc.QuotaFailure")
interface QuotaFailure : Message<QuotaFailure, MutableQuotaFailure> {
    /**
     * Describes all quota violations.
     */
    val violations: List<Violation>

    fun hasViolations(): Boolean

    /**
     * A message type used to describe a single quota violation, for example a daily quota or a
     * custom quota that was exceeded.
     */
    @ProtobufDefinition(name = ".google.rpc.QuotaFailure.Violation")
    interface Violation : Message<Violation, MutableQuotaFailure.MutableViolation> {
        /**
         * The subject on which the quota check failed, for example "clientip:<ip address of
         * client>".
         */
        val subject: String

        /**
         * A description of how the quota check failed.
         */
        val description: String

        fun hasSubject(): Boolean

        fun hasDescription(): Boolean

        companion object : QuotaFailureSupport.ViolationSupport() {
            const val SUBJECT_FIELD_NAME = "subject"
            const val SUBJECT_FIELD_NUMBER = 1
            const val DESCRIPTION_FIELD_NAME = "description"
            const val DESCRIPTION_FIELD_NUMBER = 2
        }
    }

    companion object : QuotaFailureSupport() {
        const val VIOLATIONS_FIELD_NAME = "violations"
        const val VIOLATIONS_FIELD_NUMBER = 1
    }
}
