/*
 * Declares the read-only NodeSettings protobuf message, whose one nullable common field pairs with
 * hasCommon to report presence.
 */
package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.MutableNodeSettings
import com.daldario.sisyphus.api.internal.NodeSettingsSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * Settings for Node client libraries.
 */
@ProtobufDefinition(".google.api.NodeSettings")
interface NodeSettings : Message<NodeSettings, MutableNodeSettings> {
    /**
     * Some settings.
     */
    val common: CommonLanguageSettings?

    fun hasCommon(): Boolean

    /**
     * The companion inherits NodeSettingsSupport, so its members are reached through NodeSettings.
     */
    companion object : NodeSettingsSupport() {
        const val COMMON_FIELD_NAME: String = "common"

        /**
         * Field number 1 identifies common in the protobuf encoding.
         */
        const val COMMON_FIELD_NUMBER: Int = 1
    }
}
