/*
 * Declares the read-only view of google.api.CustomHttpPattern with two string fields, kind and
 * path, numbered 1 and 2. Each has a has method, and the CustomHttpPatternSupport-backed companion
 * holds the proto field names and numbers.
 */
package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.CustomHttpPatternSupport
import com.daldario.sisyphus.api.internal.MutableCustomHttpPattern
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

@ProtobufDefinition(".google.api.CustomHttpPattern")
interface CustomHttpPattern : Message<CustomHttpPattern, MutableCustomHttpPattern> {
    val kind: String

    val path: String

    fun hasKind(): Boolean

    fun hasPath(): Boolean

    companion object : CustomHttpPatternSupport() {
        const val KIND_FIELD_NAME: String = "kind"

        const val KIND_FIELD_NUMBER: Int = 1

        const val PATH_FIELD_NAME: String = "path"

        const val PATH_FIELD_NUMBER: Int = 2
    }
}
