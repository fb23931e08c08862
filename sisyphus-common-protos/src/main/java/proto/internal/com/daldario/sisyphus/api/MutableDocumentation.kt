/*
 * Writable view of Documentation: its four String fields become vars with nullable clear methods,
 * while pages and rules stay read-only lists.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Documentation
import com.daldario.sisyphus.api.DocumentationRule
import com.daldario.sisyphus.api.Page
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableDocumentation : MutableMessage<Documentation, MutableDocumentation>, Documentation {
  override var summary: String

  /**
   * pages and rules have no setter here; clearPages and clearRules return non-null lists.
   */
  override val pages: List<Page>

  override val rules: List<DocumentationRule>

  override var documentationRootUrl: String

  override var overview: String

  fun clearSummary(): String?

  fun clearPages(): List<Page>

  fun clearRules(): List<DocumentationRule>

  fun clearDocumentationRootUrl(): String?

  fun clearOverview(): String?
}
