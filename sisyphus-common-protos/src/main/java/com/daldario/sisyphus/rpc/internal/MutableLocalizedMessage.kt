/*
 * Mutable contract implemented by LocalizedMessageImpl: writable locale and message, plus clear
 * methods that return the old value, or null if it was unset.
 */
package com.daldario.sisyphus.rpc.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.rpc.LocalizedMessage

interface MutableLocalizedMessage :
    MutableMessage<LocalizedMessage, MutableLocalizedMessage>,
    LocalizedMessage {
  override var locale: String

  override var message: String

  public fun clearLocale(): String?

  public fun clearMessage(): String?
}
