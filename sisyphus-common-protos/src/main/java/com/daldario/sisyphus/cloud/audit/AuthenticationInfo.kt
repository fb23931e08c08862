package com.daldario.sisyphus.cloud.audit

import com.daldario.sisyphus.cloud.audit.internal.AuthenticationInfoSupport
import com.daldario.sisyphus.cloud.audit.internal.MutableAuthenticationInfo
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.Struct

/**
 * Authentication information for the operation.
 *
 * @property principalEmail The email address of the authenticated user (or service account on behalf
 * of third party principal) making the request. For third party identity
 * callers, the `principal_subject` field is populated instead of this field.
 * The principal email address is sometimes redacted.
 * @property authoritySelector The authority selector specified by the requestor, if any.
 * It is not guaranteed that the principal was allowed to use this authority.
 * @property thirdPartyPrincipal The third party identification (if any) of the authenticated user making
 * the request.
 * When the JSON object represented here has a proto equivalent, the proto
 * name will be indicated in the `@type` property.
 * @property serviceAccountKeyName The name of the service account key used to create or exchange
 * credentials for authenticating the service account making the request.
 * This is a scheme-less URI full resource name. For example:
 * "//iam.googleapis.com/projects/{PROJECT_ID}/serviceAccounts/{ACCOUNT}/keys/{key}"
 * @property serviceAccountDelegationInfo Identity delegation history of an authenticated service account that makes
 * the request. It contains information on the real authorities that try to
 * access GCP resources by delegating on a service account. When multiple
 * authorities present, they are guaranteed to be sorted based on the original
 * ordering of the identity delegation events.
 * @property principalSubject String representation of identity of the principal. For example,
 * `google.com/uid:12345678`, `serviceAccount:foo@developer.gserviceaccount.com`.
 */
@ProtobufDefinition(".google.cloud.audit.AuthenticationInfo")
public interface AuthenticationInfo : Message<AuthenticationInfo, MutableAuthenticationInfo> {
    /**
     * For third party callers principalSubject is filled instead, and the email may be redacted.
     * An empty value here does not mean the caller is unknown.
     */
    public val principalEmail: String

    public val authoritySelector: String

    public val thirdPartyPrincipal: Struct?

    public val serviceAccountKeyName: String

    /**
     * The entries are in the order of the original delegation events. Keep that order when copying
     * or merging.
     */
    public val serviceAccountDelegationInfo: List<ServiceAccountDelegationInfo>

    public val principalSubject: String

    public fun hasPrincipalEmail(): Boolean

    public fun hasAuthoritySelector(): Boolean

    public fun hasThirdPartyPrincipal(): Boolean

    public fun hasServiceAccountKeyName(): Boolean

    public fun hasServiceAccountDelegationInfo(): Boolean

    public fun hasPrincipalSubject(): Boolean

    /**
     * The tags here are 1, 2, 4, 5, 6 and 8. They are wire numbers from the proto and must stay as
     * they are rather than be made consecutive.
     */
    public companion object : AuthenticationInfoSupport() {
        public const val PRINCIPAL_EMAIL_FIELD_NAME: String = "principal_email"

        public const val PRINCIPAL_EMAIL_FIELD_NUMBER: Int = 1

        public const val AUTHORITY_SELECTOR_FIELD_NAME: String = "authority_selector"

        public const val AUTHORITY_SELECTOR_FIELD_NUMBER: Int = 2

        public const val THIRD_PARTY_PRINCIPAL_FIELD_NAME: String = "third_party_principal"

        public const val THIRD_PARTY_PRINCIPAL_FIELD_NUMBER: Int = 4

        public const val SERVICE_ACCOUNT_KEY_NAME_FIELD_NAME: String = "service_account_key_name"

        public const val SERVICE_ACCOUNT_KEY_NAME_FIELD_NUMBER: Int = 5

        public const val SERVICE_ACCOUNT_DELEGATION_INFO_FIELD_NAME: String = "service_account_delegation_info"

        public const val SERVICE_ACCOUNT_DELEGATION_INFO_FIELD_NUMBER: Int = 6

        public const val PRINCIPAL_SUBJECT_FIELD_NAME: String = "principal_subject"

        public const val PRINCIPAL_SUBJECT_FIELD_NUMBER: Int = 8
    }
}
