/*
 * Writable counterpart of LocalizedMessage with settable locale and message strings, each paired
 * with a clear method returning a nullable String.
 */
package proto.internal.com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.rpc.LocalizedMessage

interface MutableLocalizedMessage : MutableMessage<LocalizedMessage, MutableLocalizedMessage>, LocalizedMessage {
  override var locale: String

  override var message: String

  fun clearLocale(): String?

  fun clearMessage(): String?
}
