/*
 * Writable view of documentation: summary, overview and both root URL strings can be assigned,
 * pages and rules are lists edited in place, and each field has a clear function, which returns
 * String? for the strings and a MutableList for the lists.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Documentation
import com.daldario.sisyphus.api.DocumentationRule
import com.daldario.sisyphus.api.Page
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableDocumentation : MutableMessage<Documentation, MutableDocumentation>, Documentation {
  override var summary: String

  override val pages: MutableList<Page>

  override val rules: MutableList<DocumentationRule>

  override var documentationRootUrl: String

  override var serviceRootUrl: String

  override var overview: String

  fun clearSummary(): String?

  fun clearPages(): MutableList<Page>

  fun clearRules(): MutableList<DocumentationRule>

  fun clearDocumentationRootUrl(): String?

  fun clearServiceRootUrl(): String?

  fun clearOverview(): String?
}
