/*
 * Read-only view of .google.api.Property, which holds a name, a description and a type taken from
 * the nested PropertyType enum. Each enum constant carries its protobuf number and name. support()
 * hands back the enum's companion, so shared enum lookups stay in
 * PropertySupport.PropertyTypeSupport.
 */
package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.MutableProperty
import com.daldario.sisyphus.api.internal.PropertySupport
import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtoEnum
import com.daldario.sisyphus.protobuf.ProtobufDefinition

@ProtobufDefinition(".google.api.Property")
interface Property : Message<Property, MutableProperty> {
    val name: String

    fun hasName(): Boolean

    val type: Property.PropertyType

    fun hasType(): Boolean

    val description: String

    fun hasDescription(): Boolean

    @ProtobufDefinition(".google.api.Property.PropertyType")
    enum class PropertyType(override val number: Int, override val proto: String) : ProtoEnum<PropertyType> {
        UNSPECIFIED(0, "UNSPECIFIED"),
        INT64(1, "INT64"),
        BOOL(2, "BOOL"),
        STRING(3, "STRING"),
        DOUBLE(4, "DOUBLE"),
        ;

        /**
         * This cast holds only while PropertyTypeSupport is an EnumSupport of PropertyType.
         */
        override fun support(): EnumSupport<PropertyType> =
            Companion as EnumSupport<PropertyType>

        companion object : PropertySupport.PropertyTypeSupport()
    }

    companion object : PropertySupport() {
        const val NAME_FIELD_NAME: String = "name"
        const val NAME_FIELD_NUMBER: Int = 1
        const val TYPE_FIELD_NAME: String = "type"
        const val TYPE_FIELD_NUMBER: Int = 2
        const val DESCRIPTION_FIELD_NAME: String = "description"
        const val DESCRIPTION_FIELD_NUMBER: Int = 3
    }
}
