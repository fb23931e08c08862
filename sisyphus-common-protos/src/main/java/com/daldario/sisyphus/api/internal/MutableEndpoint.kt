/*
 * Writable view of an endpoint with an assignable name, target and CORS flag, and an aliases list
 * edited in place.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Endpoint
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableEndpoint : MutableMessage<Endpoint, MutableEndpoint>, Endpoint {
  override var name: String

  /**
   * The deprecation mark passes the warning on to users of this view, while the suppressions
   * silence it where aliases and clearAliases are declared.
   */
  @Deprecated(
      "aliases has been marked as deprecated"
  )
  @Suppress("DEPRECATION")
  override val aliases: MutableList<String>

  override var target: String

  override var allowCors: Boolean

  fun clearName(): String?

  @Suppress("DEPRECATION")
  fun clearAliases(): MutableList<String>

  fun clearTarget(): String?

  fun clearAllowCors(): Boolean?
}
