package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.CommonLanguageSettingsSupport
import com.daldario.sisyphus.api.internal.MutableCommonLanguageSettings
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * Required information for every language.
 */
@ProtobufDefinition(name = ".google.api.CommonLanguageSettings")
interface CommonLanguageSettings : Message<CommonLanguageSettings, MutableCommonLanguageSettings> {

    /**
     * Link to automatically generated reference documentation.  Example:
     * https://cloud.google.com/nodejs/docs/reference/asset/latest
     */
    @Deprecated("referenceDocsUri has been marked as deprecated")
    val referenceDocsUri: String

    /**
     * The destination where API teams want this client library to be published.
     */
    val destinations: List<ClientLibraryDestination>

    /**
     * This backs the deprecated referenceDocsUri. Callers still reading it get deprecation
     * warnings.
     */
    fun hasReferenceDocsUri(): Boolean

    /**
     * destinations is a repeated enum, so an empty list means no destinations were set.
     */
    fun hasDestinations(): Boolean

    companion object : CommonLanguageSettingsSupport() {

        const val REFERENCE_DOCS_URI_FIELD_NAME = "reference_docs_uri"

        /**
         * The wire tag is 1. It must stay the same while the field is deprecated so old data still
         * decodes.
         */
        const val REFERENCE_DOCS_URI_FIELD_NUMBER = 1

        const val DESTINATIONS_FIELD_NAME = "destinations"

        /**
         * The wire tag for the repeated destinations.
         */
        const val DESTINATIONS_FIELD_NUMBER = 2
    }
}
