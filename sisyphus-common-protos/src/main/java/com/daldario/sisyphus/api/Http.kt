/*
 * Declares a read-only protobuf message holding a list of routing rules and one boolean flag, each
 * with a presence check, plus a companion that pairs both field names with wire numbers 1 and 2.
 */
package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.HttpSupport
import com.daldario.sisyphus.api.internal.MutableHttp
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

@ProtobufDefinition(name = ".google.api.Http")
interface Http : Message<Http, MutableHttp> {
    val rules: List<HttpRule>

    val fullyDecodeReservedExpansion: Boolean

    fun hasRules(): Boolean

    fun hasFullyDecodeReservedExpansion(): Boolean

    companion object : HttpSupport() {
        const val RULES_FIELD_NAME = "rules"

        const val RULES_FIELD_NUMBER = 1

        const val FULLY_DECODE_RESERVED_EXPANSION_FIELD_NAME = "fully_decode_reserved_expansion"

        const val FULLY_DECODE_RESERVED_EXPANSION_FIELD_NUMBER = 2
    }
}
