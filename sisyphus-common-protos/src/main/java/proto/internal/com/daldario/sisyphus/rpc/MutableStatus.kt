/*
 * Writable counterpart of Status with settable code and message strings and a clear method per
 * field.
 */
package proto.internal.com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.rpc.Status

interface MutableStatus : MutableMessage<Status, MutableStatus>, Status {
  override var code: Int

  override var message: String

  /**
   * The star-projected Message type lets this list hold detail messages of any message type.
   */
  override val details: List<Message<*, *>>

  fun clearCode(): Int?

  fun clearMessage(): String?

  fun clearDetails(): List<Message<*, *>>
}
