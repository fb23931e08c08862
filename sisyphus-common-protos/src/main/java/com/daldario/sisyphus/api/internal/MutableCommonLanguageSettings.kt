/*
 * Writable form of CommonLanguageSettings holding a deprecated reference docs URI and a mutable
 * list of client library destinations.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.ClientLibraryDestination
import com.daldario.sisyphus.api.CommonLanguageSettings
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableCommonLanguageSettings : MutableMessage<CommonLanguageSettings, MutableCommonLanguageSettings>,
    CommonLanguageSettings {
    /**
     * Reassigning it still compiles but draws a deprecation warning.
     */
    @Deprecated(message = "referenceDocsUri has been marked as deprecated")
    override var referenceDocsUri: String

    override val destinations: MutableList<ClientLibraryDestination>

    fun clearReferenceDocsUri(): String?

    fun clearDestinations(): MutableList<ClientLibraryDestination>
}
