/*
 * Declares the read-only view of google.api.CppSettings, whose one field is a nullable
 * CommonLanguageSettings message; hasCommon pairs with it and the companion records its proto name
 * and number 1.
 */
package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.CppSettingsSupport
import com.daldario.sisyphus.api.internal.MutableCppSettings
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

@ProtobufDefinition(".google.api.CppSettings")
interface CppSettings : Message<CppSettings, MutableCppSettings> {
    val common: CommonLanguageSettings?

    fun hasCommon(): Boolean

    companion object : CppSettingsSupport() {
        const val COMMON_FIELD_NAME: String = "common"

        const val COMMON_FIELD_NUMBER: Int = 1
    }
}
