/*
 * Writable view of an HTTP body with an assignable content type and raw bytes, plus a list of
 * messages of any type that is edited in place.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.HttpBody
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableHttpBody : MutableMessage<HttpBody, MutableHttpBody>, HttpBody {
  override var contentType: String

  override var data: ByteArray

  override val extensions: MutableList<Message<*, *>>

  fun clearContentType(): String?

  fun clearData(): ByteArray?

  fun clearExtensions(): MutableList<Message<*, *>>
}
