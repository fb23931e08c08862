/*
 * Writable counterpart of Help: the links list has no setter here and is emptied through
 * clearLinks, and each nested link has settable description and url strings.
 */
package proto.internal.com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.rpc.Help

interface MutableHelp : MutableMessage<Help, MutableHelp>, Help {
  override val links: List<Help.Link>

  fun clearLinks(): List<Help.Link>

  interface MutableLink : MutableMessage<Help.Link, MutableLink>, Help.Link {
    override var description: String

    override var url: String

    fun clearDescription(): String?

    fun clearUrl(): String?
  }
}
