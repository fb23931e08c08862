/*
 * Writable view of Endpoint, with its String and Boolean fields as vars and its two string lists
 * as read-only vals.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Endpoint
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableEndpoint : MutableMessage<Endpoint, MutableEndpoint>, Endpoint {
  override var name: String

  /**
   * Because this override is marked Deprecated, Kotlin warns wherever aliases is read through this
   * type.
   */
  @Deprecated("aliases has been marked as deprecated")
  override val aliases: List<String>

  override val features: List<String>

  override var target: String

  override var allowCors: Boolean

  fun clearName(): String?

  fun clearAliases(): List<String>

  fun clearFeatures(): List<String>

  fun clearTarget(): String?

  fun clearAllowCors(): Boolean?
}
