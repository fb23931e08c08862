/*
 * Writable view of a service account delegation entry, with nested writable interfaces for its two
 * principal kinds. The principal subject and both principal properties are settable and each has a
 * clear function. Authority is a separate nullable property typed with a star projection, and it
 * has no clear function in this interface.
 */
package com.daldario.sisyphus.cloud.audit.internal

import com.daldario.sisyphus.cloud.audit.ServiceAccountDelegationInfo
import com.daldario.sisyphus.cloud.audit.ServiceAccountDelegationInfo.Authority
import com.daldario.sisyphus.cloud.audit.ServiceAccountDelegationInfo.FirstPartyPrincipal
import com.daldario.sisyphus.cloud.audit.ServiceAccountDelegationInfo.ThirdPartyPrincipal
import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Struct

interface MutableServiceAccountDelegationInfo :
  MutableMessage<ServiceAccountDelegationInfo, MutableServiceAccountDelegationInfo>,
  ServiceAccountDelegationInfo {
  override var principalSubject: String

  override var firstPartyPrincipal: FirstPartyPrincipal?

  override var thirdPartyPrincipal: ThirdPartyPrincipal?

  override var authority: Authority<*>?

  fun clearPrincipalSubject(): String?

  fun clearFirstPartyPrincipal(): FirstPartyPrincipal?

  fun clearThirdPartyPrincipal(): ThirdPartyPrincipal?

  interface MutableFirstPartyPrincipal :
    MutableMessage<FirstPartyPrincipal, MutableFirstPartyPrincipal>,
    FirstPartyPrincipal {
    // The first-party principal holds a non-null email string and an optional Struct of service
    // metadata, each reset through its own clear function.
    override var principalEmail: String

    override var serviceMetadata: Struct?

    fun clearPrincipalEmail(): String?

    fun clearServiceMetadata(): Struct?
  }

  interface MutableThirdPartyPrincipal :
    MutableMessage<ThirdPartyPrincipal, MutableThirdPartyPrincipal>,
    ThirdPartyPrincipal {
    /**
     * Only field of the third-party principal: an optional Struct of claims, reset through
     * clearThirdPartyClaims.
     */
    override var thirdPartyClaims: Struct?

    fun clearThirdPartyClaims(): Struct?
  }
}
