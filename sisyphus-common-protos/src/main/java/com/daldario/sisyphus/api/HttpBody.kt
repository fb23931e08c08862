/*
 * Declares a read-only protobuf message carrying a content type string, raw bytes and a list of
 * attached messages, each with a presence check; the companion pairs the three field names with
 * wire numbers 1 to 3.
 */
package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.HttpBodySupport
import com.daldario.sisyphus.api.internal.MutableHttpBody
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

@ProtobufDefinition(name = ".google.api.HttpBody")
interface HttpBody : Message<HttpBody, MutableHttpBody> {
    val contentType: String

    val data: ByteArray

    /**
     * The star-projected element type lets this list hold messages of any type.
     */
    val extensions: List<Message<*, *>>

    fun hasContentType(): Boolean

    fun hasData(): Boolean

    fun hasExtensions(): Boolean

    companion object : HttpBodySupport() {
        const val CONTENT_TYPE_FIELD_NAME = "content_type"

        const val CONTENT_TYPE_FIELD_NUMBER = 1

        const val DATA_FIELD_NAME = "data"

        const val DATA_FIELD_NUMBER = 2

        const val EXTENSIONS_FIELD_NAME = "extensions"

        const val EXTENSIONS_FIELD_NUMBER = 3
    }
}
