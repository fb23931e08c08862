/*
 * Read-only view of .google.api.ProjectProperties, a message that holds a repeated list of
 * Property entries under field number 1. MutableProjectProperties is its editable form.
 */
package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.MutableProjectProperties
import com.daldario.sisyphus.api.internal.ProjectPropertiesSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

@ProtobufDefinition(".google.api.ProjectProperties")
interface ProjectProperties : Message<ProjectProperties, MutableProjectProperties> {
    val properties: List<Property>

    fun hasProperties(): Boolean

    companion object : ProjectPropertiesSupport() {
        const val PROPERTIES_FIELD_NAME: String = "properties"
        const val PROPERTIES_FIELD_NUMBER: Int = 1
    }
}
