/*
 * Read-only view of the .google.api.Page message: a name, a content string and a list of subpages.
 * Edits go through MutablePage, and the PageSupport companion also holds each field's protobuf
 * name and number.
 */
package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.MutablePage
import com.daldario.sisyphus.api.internal.PageSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

@ProtobufDefinition(".google.api.Page")
interface Page : Message<Page, MutablePage> {
    val name: String

    fun hasName(): Boolean

    val content: String

    fun hasContent(): Boolean

    /**
     * Each entry is itself a Page, so pages nest inside one another.
     */
    val subpages: List<Page>

    fun hasSubpages(): Boolean

    companion object : PageSupport() {
        const val NAME_FIELD_NAME: String = "name"
        const val NAME_FIELD_NUMBER: Int = 1
        const val CONTENT_FIELD_NAME: String = "content"
        const val CONTENT_FIELD_NUMBER: Int = 2
        const val SUBPAGES_FIELD_NAME: String = "subpages"
        const val SUBPAGES_FIELD_NUMBER: Int = 3
    }
}
