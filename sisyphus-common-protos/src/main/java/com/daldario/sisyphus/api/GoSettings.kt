/*
 * Declares a read-only protobuf message with one nested settings field, read through a nullable
 * getter and a presence check; the companion maps that field's name to wire number 1.
 */
package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.GoSettingsSupport
import com.daldario.sisyphus.api.internal.MutableGoSettings
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

@ProtobufDefinition(name = ".google.api.GoSettings")
interface GoSettings : Message<GoSettings, MutableGoSettings> {
    val common: CommonLanguageSettings?

    fun hasCommon(): Boolean

    companion object : GoSettingsSupport() {
        const val COMMON_FIELD_NAME = "common"

        const val COMMON_FIELD_NUMBER = 1
    }
}
