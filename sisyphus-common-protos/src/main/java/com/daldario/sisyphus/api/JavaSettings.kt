/*
 * Declares a read-only protobuf message with a package string, a map from service names to class
 * names and a nested common settings message, each with a presence check; the companion pairs the
 * field names with wire numbers 1 to 3.
 */
package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.JavaSettingsSupport
import com.daldario.sisyphus.api.internal.MutableJavaSettings
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

@ProtobufDefinition(name = ".google.api.JavaSettings")
interface JavaSettings : Message<JavaSettings, MutableJavaSettings> {
    val libraryPackage: String

    /**
     * Exposed as Kotlin's read-only Map, so changes go through the mutable counterpart.
     */
    val serviceClassNames: Map<String, String>

    val common: CommonLanguageSettings?

    fun hasLibraryPackage(): Boolean

    fun hasServiceClassNames(): Boolean

    fun hasCommon(): Boolean

    companion object : JavaSettingsSupport() {
        const val LIBRARY_PACKAGE_FIELD_NAME = "library_package"

        const val LIBRARY_PACKAGE_FIELD_NUMBER = 1

        const val SERVICE_CLASS_NAMES_FIELD_NAME = "service_class_names"

        const val SERVICE_CLASS_NAMES_FIELD_NUMBER = 2

        const val COMMON_FIELD_NAME = "common"

        const val COMMON_FIELD_NUMBER = 3
    }
}
