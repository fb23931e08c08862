/*
 * Writable view of a JWT location whose header, query, cookie and prefix strings can be assigned
 * and cleared.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.JwtLocation
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableJwtLocation : MutableMessage<JwtLocation, MutableJwtLocation>, JwtLocation {
  override var header: String

  override var query: String

  override var cookie: String

  override var valuePrefix: String

  /**
   * The name is backticked because in is a Kotlin keyword; the field can be assigned but has no
   * clear function.
   */
  override var `in`: JwtLocation.In<*>?

  fun clearHeader(): String?

  fun clearQuery(): String?

  fun clearCookie(): String?

  fun clearValuePrefix(): String?
}
