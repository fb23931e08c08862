package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.MutableSourceInfo
import com.daldario.sisyphus.api.internal.SourceInfoSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * Source information used to create a Service Config
 */
@ProtobufDefinition(".google.api.SourceInfo")
interface SourceInfo : Message<SourceInfo, MutableSourceInfo> {
    /**
     * All files used during config generation.
     * Each entry is a google.protobuf.Any; a packed message of a known type is
     * held as that message.
     */
    val sourceFiles: List<Message<*, *>>

    fun hasSourceFiles(): Boolean

    companion object : SourceInfoSupport() {
        const val SOURCE_FILES_FIELD_NAME: String = "source_files"

        const val SOURCE_FILES_FIELD_NUMBER: Int = 1
    }
}
