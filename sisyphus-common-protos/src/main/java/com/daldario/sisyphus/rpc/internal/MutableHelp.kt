/*
 * Mutable view of Help and its nested Link. The links list is editable, and each link's
 * description and url are writable.
 */
package com.daldario.sisyphus.rpc.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.rpc.Help

interface MutableHelp : MutableMessage<Help, MutableHelp>, Help {
  override val links: MutableList<Help.Link>

  /**
   * Returns a non-null List, unlike the nullable clear methods on the string fields.
   */
  public fun clearLinks(): List<Help.Link>

  public interface MutableLink : MutableMessage<Help.Link, MutableLink>,
      Help.Link {
    override var description: String

    override var url: String

    public fun clearDescription(): String?

    public fun clearUrl(): String?
  }
}
