/*
 * Declares the mutable form of SystemParameter: its three string fields become writable, and each
 * one has a clear method that returns a nullable String.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.SystemParameter
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableSystemParameter : MutableMessage<SystemParameter, MutableSystemParameter>, SystemParameter {
  override var name: String

  override var httpHeader: String

  override var urlQueryParameter: String

  fun clearName(): String?

  fun clearHttpHeader(): String?

  fun clearUrlQueryParameter(): String?
}
