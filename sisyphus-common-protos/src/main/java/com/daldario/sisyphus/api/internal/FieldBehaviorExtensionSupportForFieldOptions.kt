/*
 * Encodes and decodes the field_behavior extension on FieldOptions, number 1052, as a list of
 * FieldBehavior values. write always emits one packed length-delimited record. read accepts either
 * a single scalar or a packed run, and appends to any list already collected, so repeated records
 * accumulate. An unset extension defaults to an empty list.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.FieldBehavior
import com.daldario.sisyphus.protobuf.ExtensionSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageExtension
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.FieldDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.FieldOptions

object FieldBehaviorExtensionSupportForFieldOptions : ExtensionSupport<List<FieldBehavior>>() {
    override val number: Int = 1052

    override val name: String
        get() = ".google.protobuf.FieldOptions.field_behavior@google.api"

    override val parent: FieldBehaviorMetadata
        get() = FieldBehaviorMetadata

    override val descriptor: FieldDescriptorProto
        get() = FieldBehaviorMetadata.descriptor.extension.first { it.number == 1052 }

    override val extendee: FieldOptions.Companion
        get() = FieldOptions

    override fun default(): List<FieldBehavior> {
        return ArrayList()
    }

    override fun write(writer: Writer, value: List<FieldBehavior>) {
        // 8418 is (1052 << 3) | 2, field 1052 with the length-delimited wire type; each value's
        // int32 number goes inside the length prefix.
        writer.tag(8418).beginLd().also { ld ->
            value.forEach { ld.int32(it.number) }
        }.endLd()
    }

    @InternalProtoApi
    override fun read(reader: Reader, number: Int, wire: Int, extension: MessageExtension<List<FieldBehavior>>?): MessageExtension<List<FieldBehavior>> {
        // Continues the list from an earlier record, so records holding [1] and then [2, 3] yield
        // [1, 2, 3].
        val value = (extension?.value ?: mutableListOf()) as MutableList<FieldBehavior>

        when {
            wire == WireType.VARINT.ordinal || wire == WireType.FIXED32.ordinal || wire == WireType.FIXED64.ordinal -> {
                value.add(FieldBehavior(reader.int32()))
            }
            wire == WireType.LENGTH_DELIMITED.ordinal -> {
                val length = reader.int32()
                val current = reader.readBytes
                // readBytes counts consumed bytes, so the loop stops once the bytes read since the
                // prefix reach length.
                while (length > reader.readBytes - current) {
                    value.add(FieldBehavior(reader.int32()))
                }
            }
            else -> error("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
        }

        return wrap(value)
    }
}
