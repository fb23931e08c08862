/*
 * Writable counterpart of ErrorInfo: reason and domain are settable strings, while metadata is a
 * MutableMap whose entries are edited in place because the property has no setter.
 */
package proto.internal.com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.rpc.ErrorInfo

interface MutableErrorInfo : MutableMessage<ErrorInfo, MutableErrorInfo>, ErrorInfo {
  override var reason: String

  override var domain: String

  override val metadata: MutableMap<String, String>

  fun clearReason(): String?

  fun clearDomain(): String?

  fun clearMetadata(): MutableMap<String, String>
}
