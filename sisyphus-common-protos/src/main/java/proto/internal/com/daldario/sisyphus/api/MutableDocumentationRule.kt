/*
 * Mutable counterpart of DocumentationRule: selector, description and deprecationDescription
 * become settable Strings, and each has a clear method whose return type allows null.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.DocumentationRule
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableDocumentationRule : MutableMessage<DocumentationRule, MutableDocumentationRule>, DocumentationRule {
  override var selector: String

  override var description: String

  override var deprecationDescription: String

  fun clearSelector(): String?

  fun clearDescription(): String?

  fun clearDeprecationDescription(): String?
}
