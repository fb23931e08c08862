/*
 * Writable view of an HTTP rule: selector, the five verb strings, the custom pattern, body and
 * response body can be assigned, and additional bindings hold nested rules edited in place.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.CustomHttpPattern
import com.daldario.sisyphus.api.HttpRule
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableHttpRule : MutableMessage<HttpRule, MutableHttpRule>, HttpRule {
  override var selector: String

  override var get: String

  override var put: String

  override var post: String

  override var delete: String

  override var patch: String

  override var custom: CustomHttpPattern?

  override var body: String

  override var responseBody: String

  override val additionalBindings: MutableList<HttpRule>

  /**
   * The pattern field can be assigned as a star-projected Pattern but, unlike the verb and custom
   * fields beside it, has no clear function.
   */
  override var pattern: HttpRule.Pattern<*>?

  fun clearSelector(): String?

  fun clearGet(): String?

  fun clearPut(): String?

  fun clearPost(): String?

  fun clearDelete(): String?

  fun clearPatch(): String?

  fun clearCustom(): CustomHttpPattern?

  fun clearBody(): String?

  fun clearResponseBody(): String?

  fun clearAdditionalBindings(): MutableList<HttpRule>
}
