/*
 * Writable view of HttpRule: scalar and message fields become vars with clear methods, while
 * additionalBindings, a list of nested HttpRule messages, stays read-only.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.CustomHttpPattern
import com.daldario.sisyphus.api.HttpRule
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableHttpRule : MutableMessage<HttpRule, MutableHttpRule>, HttpRule {
  /**
   * pattern, a nullable generic wrapper, sits beside the get, put, post, delete, patch and custom
   * vars; how they stay in step is up to the implementation.
   */
  override var pattern: HttpRule.Pattern<*>?

  override var selector: String

  override var get: String

  override var put: String

  override var post: String

  override var delete: String

  override var patch: String

  override var custom: CustomHttpPattern?

  override var body: String

  override var responseBody: String

  override val additionalBindings: List<HttpRule>

  fun clearPattern(): HttpRule.Pattern<*>?

  fun clearSelector(): String?

  fun clearGet(): String?

  fun clearPut(): String?

  fun clearPost(): String?

  fun clearDelete(): String?

  fun clearPatch(): String?

  fun clearCustom(): CustomHttpPattern?

  fun clearBody(): String?

  fun clearResponseBody(): String?

  fun clearAdditionalBindings(): List<HttpRule>
}
