/*
 * Writable view of an organization policy violation: a nullable Struct payload, a resource type
 * string, a map of tags and a list of violations, each with a clear function.
 */
package com.daldario.sisyphus.cloud.audit.internal

import com.daldario.sisyphus.cloud.audit.OrgPolicyViolationInfo
import com.daldario.sisyphus.cloud.audit.ViolationInfo
import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Struct

interface MutableOrgPolicyViolationInfo :
  MutableMessage<OrgPolicyViolationInfo, MutableOrgPolicyViolationInfo>,
  OrgPolicyViolationInfo {
  override var payload: Struct?

  override var resourceType: String

  /**
   * Map and list fields are vals with non-null clear results, so whole collections can't be
   * assigned through this interface.
   */
  override val resourceTags: Map<String, String>

  override val violationInfo: List<ViolationInfo>

  fun clearPayload(): Struct?

  fun clearResourceType(): String?

  fun clearResourceTags(): Map<String, String>

  fun clearViolationInfo(): List<ViolationInfo>
}
