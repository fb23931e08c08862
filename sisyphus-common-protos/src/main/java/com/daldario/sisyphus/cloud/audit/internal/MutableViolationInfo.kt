/*
 * Extends the read-only ViolationInfo with writable properties for its four fields, and pairs each
 * field with a clear method for unsetting it.
 */
package com.daldario.sisyphus.cloud.audit.internal

import com.daldario.sisyphus.cloud.audit.ViolationInfo
import com.daldario.sisyphus.cloud.audit.ViolationInfo.PolicyType
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableViolationInfo : MutableMessage<ViolationInfo, MutableViolationInfo>, ViolationInfo {
  /**
   * These String properties are non-null, so a field is unset through its clear method rather than
   * by assigning null.
   */
  override var constraint: String

  override var errorMessage: String

  override var checkedValue: String

  /**
   * An enum field that is never null here, although clearPolicyType returns PolicyType?.
   */
  override var policyType: PolicyType

  fun clearConstraint(): String?

  fun clearErrorMessage(): String?

  fun clearCheckedValue(): String?

  fun clearPolicyType(): PolicyType?
}
