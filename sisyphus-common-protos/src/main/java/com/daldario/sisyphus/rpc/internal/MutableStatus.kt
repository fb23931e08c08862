/*
 * Mutable view of Status, with writable code and message and an editable details list.
 */
package com.daldario.sisyphus.rpc.internal

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.rpc.Status

interface MutableStatus : MutableMessage<Status, MutableStatus>, Status {
  override var code: Int

  override var message: String

  /**
   * Elements are typed Message<*, *>, so messages of any kind can be added.
   */
  override val details: MutableList<Message<*, *>>

  /**
   * Returns Int? for the numeric field, while clearing the details list returns a non-null List.
   */
  public fun clearCode(): Int?

  public fun clearMessage(): String?

  public fun clearDetails(): List<Message<*, *>>
}
