package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Struct
import com.daldario.sisyphus.protobuf.primitives.Value

/**
 * Protobuf Struct with its one field, the "fields" map, at field number 1. Any other name or
 * number goes to the extension lookups.
 */
@InternalProtoApi
class StructImpl : AbstractMutableMessage<Struct, MutableStruct>(), MutableStruct {
    override val fields: MutableMap<String, Value> = mutableMapOf()

    override fun hasFields(): Boolean {
        return fields.isNotEmpty()
    }

    override fun clearFields(): MutableMap<String, Value> {
        // The snapshot is copied before clear(), so the caller gets the old entries even though
        // this map is emptied.
        val fields = fields.toMutableMap()
        this.fields.clear()
        return fields
    }

    override fun support(): MessageSupport<Struct, MutableStruct> = Struct

    override fun mergeWith(other: Struct?) {
        other?.let {
            // Read back from other's wire form: keys from other overwrite matching keys here and
            // keys that only exist here are kept. Unknown fields from other are added to this
            // message's own unknown fields.
            val data = other.toProto()
            readFrom(Reader(data.inputStream()), data.size)
        }
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableStruct {
        // Copying is a merge into a new empty instance, so the copy holds the same entries and
        // unknown fields.
        val copy = StructImpl()
        copy.mergeWith(this)
        return copy
    }

    override fun clear() {
        this.clearFields()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "fields" -> this.clearFields()
            else -> this.clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> this.clearFields()
            else -> this.clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "fields" -> this.fields as T
            else -> this.getFieldInExtensions(fieldName)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> this.fields as T
            else -> this.getFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "fields" -> {
                // Fields is a val, so a new map replaces the contents rather than the reference.
                // Entries not in value do not survive.
                this.fields.clear()
                this.fields.putAll(value as Map<String, Value>)
             }
            else -> this.setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> {
                this.fields.clear()
                this.fields.putAll(value as Map<String, Value>)
             }
            else -> this.setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "fields" -> this.hasFields()
            else -> this.hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> this.hasFields()
            else -> this.hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equalsMessage(other: Struct): Boolean {
        // Only the map contents are compared. Unknown fields and extensions do not affect
        // equality.
        if (!fields.contentEquals(other.fields)) return false
        return true
    }

    override fun computeHashCode(): Int {
        var hashCode: Int = this.javaClass.hashCode()
        for ((key, value) in fields) {
            // For each entry, a hash mixing field number 1, then the key and value hashes, is
            // added. The result does not depend on the order the map iterates.
            hashCode += ((37 + 1) * 31 + key.hashCode()) * 31 + value.hashCode()
        }
        return hashCode
    }

    override fun writeFields(writer: Writer) {
        for ((key, value) in fields) {
            // Each entry is a separate field-1 record, key in field 1 and value in field 2.
            writer.tag(10).beginLd().tag(10).string(key).tag(18).message(value).endLd()
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> {
                // Each map entry arrives as its own length-delimited FieldsEntry. Fields stays a
                // single map, so an entry whose key repeats replaces the earlier value.
                reader.mapEntry({ it.string() }, { Value.newMutable().apply { readFrom(it) } }) { key, value ->
                    fields[key] = value
                }
            }
            else -> return false
        }
        return true
    }
}
