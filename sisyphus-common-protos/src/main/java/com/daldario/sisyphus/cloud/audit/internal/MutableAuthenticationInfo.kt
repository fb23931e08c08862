/*
 * Writable view of authentication details. String fields are non-null vars, thirdPartyPrincipal is
 * a nullable Struct, and each field has its own clear function.
 */
package com.daldario.sisyphus.cloud.audit.internal

import com.daldario.sisyphus.cloud.audit.AuthenticationInfo
import com.daldario.sisyphus.cloud.audit.ServiceAccountDelegationInfo
import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Struct

interface MutableAuthenticationInfo :
  MutableMessage<AuthenticationInfo, MutableAuthenticationInfo>,
  AuthenticationInfo {
  override var principalEmail: String

  override var authoritySelector: String

  override var thirdPartyPrincipal: Struct?

  override var serviceAccountKeyName: String

  /**
   * Read-only list, so delegation entries can't be reassigned through this interface; its clear
   * function returns a non-null list.
   */
  override val serviceAccountDelegationInfo: List<ServiceAccountDelegationInfo>

  override var principalSubject: String

  fun clearPrincipalEmail(): String?

  fun clearAuthoritySelector(): String?

  fun clearThirdPartyPrincipal(): Struct?

  fun clearServiceAccountKeyName(): String?

  fun clearServiceAccountDelegationInfo(): List<ServiceAccountDelegationInfo>

  fun clearPrincipalSubject(): String?
}
