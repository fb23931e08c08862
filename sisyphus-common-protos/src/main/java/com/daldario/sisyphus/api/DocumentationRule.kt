package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.DocumentationRuleSupport
import com.daldario.sisyphus.api.internal.MutableDocumentationRule
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * A documentation rule provides information about individual API elements.
 */
@ProtobufDefinition(".google.api.DocumentationRule")
interface DocumentationRule : Message<DocumentationRule, MutableDocumentationRule> {
    /**
     * The selector is a comma-separated list of patterns for any element such as
     * a method, a field, an enum value.
     */
    val selector: String

    /**
     * Description of the selected proto element (e.g. a message, a method, a
     * 'service' definition, or a field).
     */
    val description: String

    /**
     * Deprecation description of the selected element(s). It can be provided if
     * an element is marked as `deprecated`.
     */
    val deprecationDescription: String

    fun hasSelector(): Boolean

    fun hasDescription(): Boolean

    fun hasDeprecationDescription(): Boolean

    companion object : DocumentationRuleSupport() {
        const val SELECTOR_FIELD_NAME: String = "selector"

        const val SELECTOR_FIELD_NUMBER: Int = 1

        const val DESCRIPTION_FIELD_NAME: String = "description"

        const val DESCRIPTION_FIELD_NUMBER: Int = 2

        const val DEPRECATION_DESCRIPTION_FIELD_NAME: String = "deprecation_description"

        const val DEPRECATION_DESCRIPTION_FIELD_NUMBER: Int = 3
    }
}
