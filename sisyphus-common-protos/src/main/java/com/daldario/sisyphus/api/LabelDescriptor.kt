package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.LabelDescriptorSupport
import com.daldario.sisyphus.api.internal.MutableLabelDescriptor
import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtoEnum
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * A description of a label.
 */
@ProtobufDefinition(".google.api.LabelDescriptor")
interface LabelDescriptor : Message<LabelDescriptor, MutableLabelDescriptor> {
    /**
     * The label key.
     */
    val key: String

    /**
     * The type of data that can be assigned to the label.
     */
    val valueType: ValueType

    /**
     * A human-readable description for the label.
     */
    val description: String

    fun hasKey(): Boolean

    fun hasValueType(): Boolean

    fun hasDescription(): Boolean

    /**
     * Value types that can be used as label values.
     */
    @ProtobufDefinition(".google.api.LabelDescriptor.ValueType")
    enum class ValueType(override val number: Int, override val proto: String) : ProtoEnum<ValueType> {
        /**
         * A variable-length string. This is the default.
         */
        STRING(0, "STRING"),

        /**
         * Boolean; true or false.
         */
        BOOL(1, "BOOL"),

        /**
         * A 64-bit signed integer.
         */
        INT64(2, "INT64");

        override fun support(): EnumSupport<ValueType> = Companion

        companion object : LabelDescriptorSupport.ValueTypeSupport()
    }

    companion object : LabelDescriptorSupport() {
        const val KEY_FIELD_NAME: String = "key"

        const val KEY_FIELD_NUMBER: Int = 1

        const val VALUE_TYPE_FIELD_NAME: String = "value_type"

        const val VALUE_TYPE_FIELD_NUMBER: Int = 2

        const val DESCRIPTION_FIELD_NAME: String = "description"

        const val DESCRIPTION_FIELD_NUMBER: Int = 3
    }
}
