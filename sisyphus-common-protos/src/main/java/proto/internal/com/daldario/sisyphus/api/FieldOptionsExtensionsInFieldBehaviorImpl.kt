/*
 * Implements a mutable protobuf message with one repeated enum field, number 1052, stored as a
 * list of FieldBehavior values. Lookups by name, in camel or snake case, or by number go to that
 * list, and any other name or number falls through to the base class's extension helpers. Writing
 * emits the list packed, while reading accepts packed and unpacked forms and appends. Clones are
 * built by merging this message into a fresh instance, so copy and union share one merge path.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.FieldBehavior
import com.daldario.sisyphus.api.FieldOptionsExtensionsInFieldBehavior
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

class FieldOptionsExtensionsInFieldBehaviorImpl : AbstractMutableMessage<FieldOptionsExtensionsInFieldBehavior, MutableFieldOptionsExtensionsInFieldBehavior>(FieldOptionsExtensionsInFieldBehavior), MutableFieldOptionsExtensionsInFieldBehavior {
    /**
     * The list doubles as the presence flag: an empty list counts as unset, so an explicitly empty
     * value cannot be told apart from an absent one.
     */
    override val fieldBehavior: MutableList<FieldBehavior> = mutableListOf()

    override fun hasFieldBehavior(): Boolean {
        return fieldBehavior.isNotEmpty()
    }

    override fun clearFieldBehavior(): List<FieldBehavior> {
        // Returns a snapshot taken before clearing, so the caller gets the removed values. The
        // cache is invalidated because the hash depends on the list.
        return fieldBehavior.toList().also { fieldBehavior.clear() }.also {
            invalidCache()
        }
    }

    override fun mergeWith(other: FieldOptionsExtensionsInFieldBehavior?) {
        if (other == null) return

        // Repeated values merge by appending, so [A] merged with [A, B] gives [A, A, B]. Only the
        // list and unknown fields are copied here.
        this.fieldBehavior.addAll(other.fieldBehavior)
        // Merge unknown fields
        unknownFields() += other.unknownFields()
    }

    override fun unionOf(other: FieldOptionsExtensionsInFieldBehavior?): FieldOptionsExtensionsInFieldBehavior {
        // The merge runs on the copy, so this message is left unchanged.
        return cloneMutable().also { it.mergeWith(other) }
    }

    /**
     * Creates a copy of the message.
     */
    override fun clone(): FieldOptionsExtensionsInFieldBehavior {
        return cloneMutable()
    }

    /**
     * Creates a copy in a mutable form of the message.
     */
    @InternalProtoApi
    override fun cloneMutable(): MutableFieldOptionsExtensionsInFieldBehavior {
        return FieldOptionsExtensionsInFieldBehaviorImpl().also { it.mergeWith(this) }
    }

    override fun clear() {
        this.clearFieldBehavior()
        // A full clear also empties extensions and unknown fields, unlike clearFieldBehavior.
        this.clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "fieldBehavior", "field_behavior" -> clearFieldBehavior()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1052 -> clearFieldBehavior()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
        @Suppress("UNCHECKED_CAST")
        return when (fieldName) {
            "fieldBehavior", "field_behavior" -> fieldBehavior
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    override fun <T> get(fieldNumber: Int): T {
        @Suppress("UNCHECKED_CAST")
        return when (fieldNumber) {
            1052 -> fieldBehavior
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "fieldBehavior", "field_behavior" -> FieldOptionsExtensionsInFieldBehavior::fieldBehavior
            else -> getPropertyInExtensions(fieldName)
        }
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1052 -> FieldOptionsExtensionsInFieldBehavior::fieldBehavior
            else -> getPropertyInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "fieldBehavior", "field_behavior" -> this.fieldBehavior.apply { clear() }.addAll(value as List<FieldBehavior>)
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            // Same replace semantics as the name-based setter.
            1052 -> this.fieldBehavior.apply { clear() }.addAll(value as List<FieldBehavior>)
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "fieldBehavior", "field_behavior" -> hasFieldBehavior()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1052 -> hasFieldBehavior()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equals(other: FieldOptionsExtensionsInFieldBehavior): Boolean {
        // Only the list is compared, in order; unknown fields and extensions do not affect
        // equality.
        if (!fieldBehavior.contentEquals(other.fieldBehavior)) { return false }
        return true
    }

    override fun computeHashCode(): Int {
        var result = javaClass.hashCode()
        // Each element mixes in the field number and then its own hash: result = (result*37 +
        // 1052)*31 + hash. An empty list leaves just the class hash.
        for (it in fieldBehavior) { result = (result * 37) + 1052; result = (result * 31) + it.hashCode() }
        return result
    }

    override fun writeFields(writer: Writer) {
        // 8418 is (1052 << 3) | 2, the tag for field 1052 with length-delimited wire type. Each
        // value is written as its enum number in one packed block, and nothing is written when the
        // list is empty.
        if (hasFieldBehavior()) writer.tag(8418).beginLd().also { wrapped -> fieldBehavior.forEach { wrapped.int32(it.number) } }.endLd()
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1052 -> if (wire == WireType.VARINT.ordinal) {
                // A number with no matching constant becomes the first enum constant instead of
                // being kept as an unknown field.
                fieldBehavior.add(com.daldario.sisyphus.api.FieldBehavior.fromNumber(reader.int32()) ?: com.daldario.sisyphus.api.FieldBehavior.values().first())
            } else if (wire == WireType.LENGTH_DELIMITED.ordinal) {
                // Packed encoding: a length prefix followed by consecutive varints
                val length = reader.int32()
                val current = reader.readBytes
                // Reads varints until the bytes consumed since the prefix reach the length. For
                // example, length 3 holding three one-byte varints yields three entries.
                while (length > reader.readBytes - current) {
                    fieldBehavior.add(com.daldario.sisyphus.api.FieldBehavior.fromNumber(reader.int32()) ?: com.daldario.sisyphus.api.FieldBehavior.values().first())
                }
            } else {
                // Any wire type other than varint or length-delimited is rejected for this field.
                throw IllegalStateException("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
            }
            else -> return false
        }

        // True tells the caller the field was consumed; unmatched fields return false above.
        return true
    }
}
