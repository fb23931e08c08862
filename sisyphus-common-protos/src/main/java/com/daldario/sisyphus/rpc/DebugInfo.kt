package com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.rpc.internal.DebugInfoSupport
import com.daldario.sisyphus.rpc.internal.MutableDebugInfo

/**
 * Describes additional debugging info.
 */
@ProtobufDefinition(name = ".google.rpc.DebugInfo")
interface DebugInfo : Message<DebugInfo, MutableDebugInfo> {
    /**
     * The stack trace entries indicating where the error occurred.
     */
    val stackEntries: List<String>

    /**
     * Additional debugging information provided by the server.
     */
    val detail: String

    fun hasStackEntries(): Boolean

    fun hasDetail(): Boolean

    companion object : DebugInfoSupport() {
        const val STACK_ENTRIES_FIELD_NAME = "stack_entries"
        const val STACK_ENTRIES_FIELD_NUMBER = 1
        const val DETAIL_FIELD_NAME = "detail"
        const val DETAIL_FIELD_NUMBER = 2
    }
}
