/*
 * Writable counterpart of RetryInfo, whose one field, retryDelay, is a nullable Duration that is
 * either set directly or cleared.
 */
package proto.internal.com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Duration
import com.daldario.sisyphus.rpc.RetryInfo

interface MutableRetryInfo : MutableMessage<RetryInfo, MutableRetryInfo>, RetryInfo {
  override var retryDelay: Duration?

  fun clearRetryDelay(): Duration?
}
