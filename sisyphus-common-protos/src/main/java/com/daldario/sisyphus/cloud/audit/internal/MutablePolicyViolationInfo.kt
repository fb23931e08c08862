/*
 * Writable view of a policy violation wrapper whose only field is a nullable nested
 * OrgPolicyViolationInfo, settable directly or reset through its clear function.
 */
package com.daldario.sisyphus.cloud.audit.internal

import com.daldario.sisyphus.cloud.audit.OrgPolicyViolationInfo
import com.daldario.sisyphus.cloud.audit.PolicyViolationInfo
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutablePolicyViolationInfo :
  MutableMessage<PolicyViolationInfo, MutablePolicyViolationInfo>,
  PolicyViolationInfo {
  override var orgPolicyViolationInfo: OrgPolicyViolationInfo?

  fun clearOrgPolicyViolationInfo(): OrgPolicyViolationInfo?
}
