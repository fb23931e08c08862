/*
 * Writable view of a documentation rule whose three string fields each get a setter and a clear
 * function declared to return a nullable String.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.DocumentationRule
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableDocumentationRule : MutableMessage<DocumentationRule, MutableDocumentationRule>,
    DocumentationRule {
  override var selector: String

  override var description: String

  override var deprecationDescription: String

  fun clearSelector(): String?

  fun clearDescription(): String?

  fun clearDeprecationDescription(): String?
}
