/*
 * Writable view of a method policy with an assignable selector and a list of request field
 * policies edited in place; each field has a clear function.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.FieldPolicy
import com.daldario.sisyphus.api.MethodPolicy
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableMethodPolicy : MutableMessage<MethodPolicy, MutableMethodPolicy>, MethodPolicy {
  override var selector: String

  override val requestPolicies: MutableList<FieldPolicy>

  fun clearSelector(): String?

  fun clearRequestPolicies(): MutableList<FieldPolicy>
}
