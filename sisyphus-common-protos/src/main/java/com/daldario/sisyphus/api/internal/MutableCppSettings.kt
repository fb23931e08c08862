/*
 * Writable form of CppSettings holding only an optional CommonLanguageSettings message.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.CommonLanguageSettings
import com.daldario.sisyphus.api.CppSettings
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableCppSettings : MutableMessage<CppSettings, MutableCppSettings>, CppSettings {
    /**
     * Null when no common settings are attached.
     */
    override var common: CommonLanguageSettings?

    fun clearCommon(): CommonLanguageSettings?
}
