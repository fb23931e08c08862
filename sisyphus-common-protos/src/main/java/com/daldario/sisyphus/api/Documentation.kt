package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.DocumentationSupport
import com.daldario.sisyphus.api.internal.MutableDocumentation
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * `Documentation` provides the information for describing a service.
 */
@ProtobufDefinition(".google.api.Documentation")
interface Documentation : Message<Documentation, MutableDocumentation> {
    /**
     * A short description of what the service does. The summary must be plain
     * text. It becomes the overview of the service displayed in Google Cloud
     * Console.
     */
    val summary: String

    /**
     * The top level pages for the documentation set.
     */
    val pages: List<Page>

    /**
     * A list of documentation rules that apply to individual API elements.
     *
     * **NOTE:** All service configuration rules follow "last one wins" order.
     */
    val rules: List<DocumentationRule>

    /**
     * The URL to the root of documentation.
     */
    val documentationRootUrl: String

    /**
     * Specifies the service root url if the default one (the service name
     * from the yaml file) is not suitable.
     */
    val serviceRootUrl: String

    /**
     * Declares a single overview page.
     */
    val overview: String

    fun hasSummary(): Boolean

    fun hasPages(): Boolean

    fun hasRules(): Boolean

    fun hasDocumentationRootUrl(): Boolean

    fun hasServiceRootUrl(): Boolean

    fun hasOverview(): Boolean

    companion object : DocumentationSupport() {
        const val SUMMARY_FIELD_NAME: String = "summary"

        const val SUMMARY_FIELD_NUMBER: Int = 1

        const val PAGES_FIELD_NAME: String = "pages"

        /**
         * Numbers do not follow declaration order: pages is 5 and overview is 2.
         */
        const val PAGES_FIELD_NUMBER: Int = 5

        const val RULES_FIELD_NAME: String = "rules"

        const val RULES_FIELD_NUMBER: Int = 3

        const val DOCUMENTATION_ROOT_URL_FIELD_NAME: String = "documentation_root_url"

        const val DOCUMENTATION_ROOT_URL_FIELD_NUMBER: Int = 4

        const val SERVICE_ROOT_URL_FIELD_NAME: String = "service_root_url"

        const val SERVICE_ROOT_URL_FIELD_NUMBER: Int = 6

        const val OVERVIEW_FIELD_NAME: String = "overview"

        const val OVERVIEW_FIELD_NUMBER: Int = 2
    }
}
