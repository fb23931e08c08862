/*
 * Declares the settings message for Ruby client libraries. Its only field holds the shared common
 * language settings, and its companion supplies the message support together with that field's
 * name and number.
 */
package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.MutableRubySettings
import com.daldario.sisyphus.api.internal.RubySettingsSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * Settings for Ruby client libraries.
 */
@ProtobufDefinition(".google.api.RubySettings")
interface RubySettings : Message<RubySettings, MutableRubySettings> {
    /**
     * Some settings.
     */
    val common: CommonLanguageSettings?

    fun hasCommon(): Boolean

    /**
     * The proto name common and field number 1 name the same single field.
     */
    companion object : RubySettingsSupport() {
        const val COMMON_FIELD_NAME: String = "common"

        const val COMMON_FIELD_NUMBER: Int = 1
    }
}
