/*
 * Declares the read-only view of the protobuf message ".google.cloud.audit.ViolationInfo": three
 * string fields and one enum field, each paired with a has-method for presence. The companion
 * holds the proto field names and numbers. PolicyType links each Kotlin constant to its proto
 * number and proto name and sends lookups through its companion support object.
 */
package com.daldario.sisyphus.cloud.audit

import com.daldario.sisyphus.cloud.audit.internal.MutableViolationInfo
import com.daldario.sisyphus.cloud.audit.internal.ViolationInfoSupport
import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtoEnum
import com.daldario.sisyphus.protobuf.ProtobufDefinition

@ProtobufDefinition(".google.cloud.audit.ViolationInfo")
interface ViolationInfo : Message<ViolationInfo, MutableViolationInfo> {
    companion object : ViolationInfoSupport() {
        const val CONSTRAINT_FIELD_NAME = "constraint"
        const val CONSTRAINT_FIELD_NUMBER = 1
        const val ERROR_MESSAGE_FIELD_NAME = "error_message"
        const val ERROR_MESSAGE_FIELD_NUMBER = 2
        const val CHECKED_VALUE_FIELD_NAME = "checked_value"
        const val CHECKED_VALUE_FIELD_NUMBER = 3
        const val POLICY_TYPE_FIELD_NAME = "policy_type"
        const val POLICY_TYPE_FIELD_NUMBER = 4
    }

    val constraint: String

    fun hasConstraint(): Boolean

    val errorMessage: String

    fun hasErrorMessage(): Boolean

    val checkedValue: String

    fun hasCheckedValue(): Boolean

    /**
     * Non-null enum; hasPolicyType tells whether the field was set.
     */
    val policyType: PolicyType

    fun hasPolicyType(): Boolean

    @ProtobufDefinition(".google.cloud.audit.ViolationInfo.PolicyType")
    enum class PolicyType(override val number: Int, override val proto: String) : ProtoEnum<PolicyType> {
        /**
         * Number 0 is the proto default, and its proto name keeps the POLICY_TYPE_ prefix that the
         * Kotlin name drops, so name lookups must use proto.
         */
        UNSPECIFIED(0, "POLICY_TYPE_UNSPECIFIED"),
        BOOLEAN_CONSTRAINT(1, "BOOLEAN_CONSTRAINT"),
        LIST_CONSTRAINT(2, "LIST_CONSTRAINT"),
        CUSTOM_CONSTRAINT(3, "CUSTOM_CONSTRAINT"),
        ;

        /**
         * Returns the companion, which lets generic code reach the enum's support helpers from any
         * constant.
         */
        override fun support(): EnumSupport<PolicyType> = Companion

        companion object : ViolationInfoSupport.PolicyTypeSupport()
    }
}
