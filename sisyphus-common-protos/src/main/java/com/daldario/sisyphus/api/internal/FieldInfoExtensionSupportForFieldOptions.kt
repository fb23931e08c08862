/*
 * Encodes and decodes the field_info extension on FieldOptions, number 291403980, whose value is a
 * single FieldInfo message. There is no default, so an absent extension reads as null. write emits
 * the value as one length-delimited message, and read parses a new FieldInfo from the reader on
 * every call.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.FieldInfo
import com.daldario.sisyphus.protobuf.ExtensionSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageExtension
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.FieldDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.FieldOptions

object FieldInfoExtensionSupportForFieldOptions : ExtensionSupport<FieldInfo>() {
    override val number: Int = 291403980

    override val name: String
        get() = ".google.protobuf.FieldOptions.field_info@google.api"

    override val parent: FieldInfoMetadata
        get() = FieldInfoMetadata

    override val descriptor: FieldDescriptorProto
        get() = FieldInfoMetadata.descriptor.extension.first { it.number == 291403980 }

    override val extendee: FieldOptions.Companion
        get() = FieldOptions

    override fun default(): FieldInfo? {
        return null
    }

    override fun write(writer: Writer, value: FieldInfo) {
        // Tag of field 291403980 with length-delimited wire type, overflowed into a signed int
        writer.tag(-1963735454).message(value)
    }

    @InternalProtoApi
    override fun read(reader: Reader, number: Int, wire: Int, extension: MessageExtension<FieldInfo>?): MessageExtension<FieldInfo> {
        // The earlier extension value passed in is not used, so the result holds only the fields
        // of this record.
        return this.wrap(FieldInfo.newMutable().also { it.readFrom(reader) })
    }
}
