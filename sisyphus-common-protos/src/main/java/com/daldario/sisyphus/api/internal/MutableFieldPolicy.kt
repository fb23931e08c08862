/*
 * Writable view of a field policy whose selector, permission and resource type strings can each be
 * assigned and each have a clear function returning String?.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.FieldPolicy
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableFieldPolicy : MutableMessage<FieldPolicy, MutableFieldPolicy>, FieldPolicy {
  override var selector: String

  override var resourcePermission: String

  override var resourceType: String

  fun clearSelector(): String?

  fun clearResourcePermission(): String?

  fun clearResourceType(): String?
}
