/*
 * Read-only view of .google.api.PythonSettings, which, like PhpSettings, wraps one optional
 * CommonLanguageSettings message at field number 1. Edits go through MutablePythonSettings.
 */
package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.MutablePythonSettings
import com.daldario.sisyphus.api.internal.PythonSettingsSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

@ProtobufDefinition(".google.api.PythonSettings")
interface PythonSettings : Message<PythonSettings, MutablePythonSettings> {
    /**
     * Null when the nested message is absent.
     */
    val common: CommonLanguageSettings?

    fun hasCommon(): Boolean

    companion object : PythonSettingsSupport() {
        const val COMMON_FIELD_NAME: String = "common"
        const val COMMON_FIELD_NUMBER: Int = 1
    }
}
