/*
 * Writable form of Page: name and content are settable strings, and subpages is a MutableList of
 * Page, so the type allows pages to nest to any depth.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Page
import com.daldario.sisyphus.protobuf.MutableMessage

public interface MutablePage :
  MutableMessage<Page, MutablePage>,
  Page {
  public override var name: String

  public override var content: String

  public override val subpages: MutableList<Page>

  public fun clearName(): String?

  public fun clearContent(): String?

  public fun clearSubpages(): MutableList<Page>
}
