/*
 * Mutable counterpart of HttpBody: contentType and the ByteArray data become vars, and extensions,
 * a read-only list of Message<*, *> values, accepts any message type.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.HttpBody
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableHttpBody : MutableMessage<HttpBody, MutableHttpBody>, HttpBody {
  override var contentType: String

  override var data: ByteArray

  override val extensions: List<com.daldario.sisyphus.protobuf.Message<*, *>>

  fun clearContentType(): String?

  fun clearData(): ByteArray?

  fun clearExtensions(): List<com.daldario.sisyphus.protobuf.Message<*, *>>
}
