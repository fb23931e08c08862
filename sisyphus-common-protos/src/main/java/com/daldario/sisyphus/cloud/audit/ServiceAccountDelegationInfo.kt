/*
 * Declares the read-only Kotlin view of the protobuf message
 * ".google.cloud.audit.ServiceAccountDelegationInfo", tied to that proto name by annotation and
 * paired through the Message type parameters with a mutable counterpart. Companion objects extend
 * support classes and hold the proto field names and numbers. principalSubject is a plain string,
 * while the first-party and third-party principals are alternatives readable one by one or through
 * the sealed Authority wrapper. The nested principal messages follow the same pattern of nullable
 * fields plus has-methods.
 */
package com.daldario.sisyphus.cloud.audit

import com.daldario.sisyphus.cloud.audit.internal.MutableServiceAccountDelegationInfo
import com.daldario.sisyphus.cloud.audit.internal.ServiceAccountDelegationInfoSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.OneOfValue
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.Struct

@ProtobufDefinition(".google.cloud.audit.ServiceAccountDelegationInfo")
interface ServiceAccountDelegationInfo :
    Message<ServiceAccountDelegationInfo, MutableServiceAccountDelegationInfo> {
    companion object : ServiceAccountDelegationInfoSupport() {
        const val PRINCIPAL_SUBJECT_FIELD_NAME = "principal_subject"
        /**
         * Field numbers do not follow declaration order: principal_subject is 3, while the two
         * principal alternatives take 1 and 2.
         */
        const val PRINCIPAL_SUBJECT_FIELD_NUMBER = 3
        const val FIRST_PARTY_PRINCIPAL_FIELD_NAME = "first_party_principal"
        const val FIRST_PARTY_PRINCIPAL_FIELD_NUMBER = 1
        const val THIRD_PARTY_PRINCIPAL_FIELD_NAME = "third_party_principal"
        const val THIRD_PARTY_PRINCIPAL_FIELD_NUMBER = 2
    }

    val principalSubject: String

    fun hasPrincipalSubject(): Boolean

    /**
     * Nullable; use hasFirstPartyPrincipal to test presence rather than relying on the value
     * alone.
     */
    val firstPartyPrincipal: FirstPartyPrincipal?

    fun hasFirstPartyPrincipal(): Boolean

    val thirdPartyPrincipal: ThirdPartyPrincipal?

    fun hasThirdPartyPrincipal(): Boolean

    /**
     * Holds whichever principal alternative is set, or null when neither is.
     */
    val authority: Authority<*>?

    @ProtobufDefinition(".google.cloud.audit.ServiceAccountDelegationInfo.FirstPartyPrincipal")
    interface FirstPartyPrincipal :
        Message<FirstPartyPrincipal, MutableServiceAccountDelegationInfo.MutableFirstPartyPrincipal> {
        companion object : ServiceAccountDelegationInfoSupport.FirstPartyPrincipalSupport() {
            const val PRINCIPAL_EMAIL_FIELD_NAME = "principal_email"
            const val PRINCIPAL_EMAIL_FIELD_NUMBER = 1
            const val SERVICE_METADATA_FIELD_NAME = "service_metadata"
            const val SERVICE_METADATA_FIELD_NUMBER = 2
        }

        val principalEmail: String

        fun hasPrincipalEmail(): Boolean

        // A generic Struct, so its keys and values are not typed by this interface.
        val serviceMetadata: Struct?

        fun hasServiceMetadata(): Boolean
    }

    @ProtobufDefinition(".google.cloud.audit.ServiceAccountDelegationInfo.ThirdPartyPrincipal")
    interface ThirdPartyPrincipal :
        Message<ThirdPartyPrincipal, MutableServiceAccountDelegationInfo.MutableThirdPartyPrincipal> {
        companion object : ServiceAccountDelegationInfoSupport.ThirdPartyPrincipalSupport() {
            const val THIRD_PARTY_CLAIMS_FIELD_NAME = "third_party_claims"
            const val THIRD_PARTY_CLAIMS_FIELD_NUMBER = 1
        }

        val thirdPartyClaims: Struct?

        fun hasThirdPartyClaims(): Boolean
    }

    /**
     * Sealed with exactly two subtypes, so a when over authority needs no else branch; T is the
     * wrapped message type exposed as value.
     */
    sealed interface Authority<T> : OneOfValue<T> {
        /**
         * Fully qualified names are needed because inside Authority this wrapper's own name
         * shadows the outer FirstPartyPrincipal message.
         */
        data class FirstPartyPrincipal(
            override val value: com.daldario.sisyphus.cloud.audit.ServiceAccountDelegationInfo.FirstPartyPrincipal
        ) : Authority<com.daldario.sisyphus.cloud.audit.ServiceAccountDelegationInfo.FirstPartyPrincipal>

        data class ThirdPartyPrincipal(
            override val value: com.daldario.sisyphus.cloud.audit.ServiceAccountDelegationInfo.ThirdPartyPrincipal
        ) : Authority<com.daldario.sisyphus.cloud.audit.ServiceAccountDelegationInfo.ThirdPartyPrincipal>
    }
}
