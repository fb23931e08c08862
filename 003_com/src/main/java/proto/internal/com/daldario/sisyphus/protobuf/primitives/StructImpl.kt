package proto.internal.com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoReader
import com.daldario.sisyphus.protobuf.ProtoWriter
import com.daldario.sisyphus.protobuf.Size
import com.daldario.sisyphus.protobuf.primitives.Struct
import com.daldario.sisyphus.protobuf.primitives.Value
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import kotlin.reflect.KProperty

/**
 * Protobuf Struct with its one field, the "fields" map, at field number 1. Any other name or
 * number goes to the extension lookups.
 */
class StructImpl : AbstractMutableMessage<Struct, MutableStruct>(Struct.Companion), MutableStruct {
    override val fields: MutableMap<String, Value> = mutableMapOf()

    override fun hasFields(): Boolean {
        return fields.isNotEmpty()
    }

    override fun clearFields(): Map<String, Value> {
        // The snapshot is copied before clear(), so the caller gets the old entries even though
        // this map is emptied.
        val fields = fields.toMap()
        this.fields.clear()
        invalidCache()
        return fields
    }

    override fun mergeWith(other: Struct?) {
        other?.let {
            // putAll lets keys from other overwrite matching keys here and keeps keys that only
            // exist here.
            fields.putAll(other.fields)
            // Unknown fields from other are added to this message's own unknown fields.
            unknownFields() += other.unknownFields()
        }
    }

    override fun unionOf(other: Struct?): Struct {
        val clone = cloneMutable()
        other?.let {
            clone.mergeWith(other)
        }
        return clone
    }

    override fun clone(): Struct {
        return cloneMutable()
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
        // clearFields already calls invalidCache, but the extension and unknown-field clears below
        // also change the message, so the cache is invalidated again at the end.
        this.clearFields()
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "fields" -> this.clearFields()
            else -> this.clearFieldInExtensions(fieldName)
        }
    }

    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> this.clearFields()
            else -> this.clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "fields" -> this.fields as T
            else -> this.getFieldInExtensions(fieldName)
        }
    }

    override fun <T> get(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> this.fields as T
            else -> this.getFieldInExtensions(fieldNumber)
        }
    }

    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "fields" -> Struct::fields
            else -> this.getPropertyInExtensions(fieldName)
        }
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1 -> Struct::fields
            else -> this.getPropertyInExtensions(fieldNumber)
        }
    }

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

    override fun <T> set(fieldNumber: Int, value: T) {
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

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> this.hasFields()
            else -> this.hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equals(other: Struct): Boolean {
        // Only the map contents are compared. Unknown fields and extensions do not affect
        // equality.
        if (!fields.contentEquals(other.fields)) return false
        return true
    }

    override fun computeSize(): Int {
        var size = 0
        // Each entry is counted as a separate field-1 FieldsEntry record, the same way writeFields
        // encodes it.
        size += Struct.FieldsEntry.sizeOf(1, fields)
        return size
    }

    override fun computeHashCode(): Int {
        var hashCode: Int = this.javaClass.hashCode()
        for ((key, value) in fields) {
            // For each entry, 37 * hash + 1 mixes in field number 1, then the key and value
            // hashes. The result depends on the order the map iterates.
            hashCode = hashCode * 37 + 1
            hashCode = hashCode * 31 + key.hashCode()
            hashCode = hashCode * 31 + value.hashCode()
        }
        return hashCode
    }

    override fun writeFields(output: CodedOutputStream) {
        Struct.FieldsEntry.writeMap(output, 1, fields)
    }

    override fun readField(input: CodedInputStream, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> {
                // Each map entry arrives as its own length-delimited FieldsEntry, and readInt32
                // reads that length prefix. Fields stays a single map, so an entry whose key
                // repeats replaces the earlier value.
                val pair = Struct.FieldsEntry.readPair(input, input.readInt32())
                fields[pair.first] = pair.second
            }
            else -> return false
        }
        return true
    }

    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    class FieldsEntryImpl : AbstractMutableMessage<Struct.FieldsEntry, MutableStruct.MutableFieldsEntry>(Struct.FieldsEntry.Companion), MutableStruct.MutableFieldsEntry {
        /**
         * Key and value start as null. Reading either one before it is set throws, because of the
         * !! in the getters.
         */
        private var _key: String? = null
        override var key: String
            get() = _key!!
            set(value) {
                _key = value
                invalidCache()
         }
        private var _value: Value? = null
        override var value: Value
            get() = _value!!
            set(value) {
                _value = value
                invalidCache()
         }

        override fun mergeWith(other: Struct.FieldsEntry?) {
            // The lambda parameter is named value and hides the property. This is why the next
            // assignment needs this.value.
            other?.let {value->
                key = value.key
                this.value = value.value
                unknownFields() += value.unknownFields()
            }
        }

        override fun unionOf(other: Struct.FieldsEntry?): Struct.FieldsEntry {
            val clone = cloneMutable()
            other?.let {
                clone.mergeWith(other)
            }
            return clone
        }

        override fun clone(): Struct.FieldsEntry {
            return cloneMutable()
        }

        @InternalProtoApi
        override fun cloneMutable(): MutableStruct.MutableFieldsEntry {
            val copy = FieldsEntryImpl()
            copy.mergeWith(this)
            return copy
        }

        /**
         * Key and value are required, so clear() leaves them as they are and resets only
         * extensions and unknown fields.
         */
        override fun clear() {
            clearAllFieldInExtensions()
            unknownFields().clear()
            invalidCache()
        }

        override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName) {
                "key" -> throw IllegalStateException("Can't remove required field")
                "value" -> throw IllegalStateException("Can't remove required field")
                else -> this.clearFieldInExtensions(fieldName)
            }
        }

        override fun clear(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                // Required fields cannot be removed, so clearing field 1 or 2 by name or number
                // always throws.
                1 -> throw IllegalStateException("Can't remove required field")
                2 -> throw IllegalStateException("Can't remove required field")
                else -> this.clearFieldInExtensions(fieldNumber)
            }
        }

        override fun <T> getFieldInCurrent(fieldName: String): T {
            return when (fieldName) {
                "key" -> this.key as T
                "value" -> this.value as T
                else -> this.getFieldInExtensions(fieldName)
            }
        }

        override fun <T> get(fieldNumber: Int): T {
            return when (fieldNumber) {
                1 -> this.key as T
                2 -> this.value as T
                else -> this.getFieldInExtensions(fieldNumber)
            }
        }

        override fun getProperty(fieldName: String): KProperty<*>? {
            return when (fieldName) {
                "key" -> Struct.FieldsEntry::key
                "value" -> Struct.FieldsEntry::value
                else -> this.getPropertyInExtensions(fieldName)
            }
        }

        override fun getProperty(fieldNumber: Int): KProperty<*>? {
            return when (fieldNumber) {
                1 -> Struct.FieldsEntry::key
                2 -> Struct.FieldsEntry::value
                else -> this.getPropertyInExtensions(fieldNumber)
            }
        }

        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName) {
                "key" -> this.key = value as String
                "value" -> this.value = value as Value
                else -> this.setFieldInExtensions(fieldName, value)
            }
        }

        override fun <T> set(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                1 -> this.key = value as String
                2 -> this.value = value as Value
                else -> this.setFieldInExtensions(fieldNumber, value)
            }
        }

        override fun hasFieldInCurrent(fieldName: String): Boolean {
            return when (fieldName) {
                "key" -> true
                "value" -> true
                else -> this.hasFieldInExtensions(fieldName)
            }
        }

        override fun has(fieldNumber: Int): Boolean {
            return when (fieldNumber) {
                // Required fields are always reported as present, even before they are assigned.
                1 -> true
                2 -> true
                else -> this.hasFieldInExtensions(fieldNumber)
            }
        }

        override fun equals(other: Struct.FieldsEntry): Boolean {
            if (key != other.key) return false
            if (value != other.value) return false
            return true
        }

        override fun computeSize(): Int {
            var size = 0
            size += Size.ofString(1, key)
            size += Size.ofMessage(2, value)
            return size
        }

        override fun computeHashCode(): Int {
            var hashCode: Int = this.javaClass.hashCode()
            // The field number is mixed in ahead of each hash (37 * h + 1 for key, 37 * h + 2 for
            // value), so swapped contents hash differently.
            hashCode = hashCode * 37 + 1
            hashCode = hashCode * 31 + key.hashCode()
            hashCode = hashCode * 37 + 2
            hashCode = hashCode * 31 + value.hashCode()
            return hashCode
        }

        override fun writeFields(output: CodedOutputStream) {
            ProtoWriter.writeString(output, 1, key)
            ProtoWriter.writeMessage(output, 2, value)
        }

        override fun readField(input: CodedInputStream, field: Int, wire: Int): Boolean {
            when (field) {
                // If readString returns null, key keeps its previous value. The field is still
                // reported as handled.
                1 -> ProtoReader.readString(input, field, wire)?.also {
                    key = it
                }
                // The value is a nested Value message, and readInt32 supplies its length prefix.
                2 -> value = ProtoReader.readMessage(input, Value::class.java, field, wire, input.readInt32())
                else -> return false
            }
            return true
        }
    }
}
