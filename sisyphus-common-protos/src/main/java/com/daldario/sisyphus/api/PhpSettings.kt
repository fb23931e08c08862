/*
 * Read-only view of the .google.api.PhpSettings message, which wraps one nested
 * CommonLanguageSettings message at field number 1. MutablePhpSettings is the editable form.
 */
package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.MutablePhpSettings
import com.daldario.sisyphus.api.internal.PhpSettingsSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

@ProtobufDefinition(".google.api.PhpSettings")
interface PhpSettings : Message<PhpSettings, MutablePhpSettings> {
    /**
     * Nullable because the nested message may be absent.
     */
    val common: CommonLanguageSettings?

    fun hasCommon(): Boolean

    companion object : PhpSettingsSupport() {
        const val COMMON_FIELD_NAME: String = "common"
        const val COMMON_FIELD_NUMBER: Int = 1
    }
}
