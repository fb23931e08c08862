/*
 * Mutable implementation of the Advice message, holding one string field, `description`, under
 * field number 2, with presence tracked apart from the value. The generic name- and number-keyed
 * get, set, has and clear methods map that one field to the property and hand any other key to the
 * extension store. Encoding uses wire tag 18. Merging and cloning both serialize the source and
 * decode those bytes into the target, so a field present in the source replaces the target's
 * value.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Advice
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import java.io.ByteArrayInputStream

@InternalProtoApi
internal class AdviceImpl : AbstractMutableMessage<Advice, MutableAdvice>(), MutableAdvice {
    /**
     * Presence flag; while it is false the getter returns "" no matter what the backing field
     * holds.
     */
    private var _hasDescription: Boolean = false

    public override var description: String = ""
        get() = if (_hasDescription) field else ""
        set(value) {
            field = value
            // Any assignment, even "", marks the field present, so it will be encoded and
            // `hasDescription` reports true.
            _hasDescription = true
        }

    public override fun hasDescription(): Boolean = _hasDescription

    /**
     * Returns null when the field is unset, so callers can tell an absent field from one set to
     * "".
     */
    public override fun clearDescription(): String? {
        if (!hasDescription()) {
            return null
        }
        val it = description
        description = ""
        // Must come after the assignment above, because that assignment goes through the setter
        // and sets the flag back to true.
        _hasDescription = false
        return it
    }

    override fun support(): MessageSupport<Advice, MutableAdvice> = Advice

    override fun mergeWith(other: Advice?) {
        if (other == null) {
            return
        }
        // Round-trips through bytes; `readFrom` decodes via `readField`, so only the fields
        // encoded by `other` are overwritten here.
        val encoded = other.toProto()
        readFrom(Reader(ByteArrayInputStream(encoded)), encoded.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableAdvice = AdviceImpl().also { it.mergeWith(this) }

    override fun clear() {
        clearDescription()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
        "description" -> clearDescription()
        else -> clearFieldInExtensions(fieldName)
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? = when (fieldNumber) {
        // 2 is the field number of `description`; any other number goes to the extension store.
        2 -> clearDescription()
        else -> clearFieldInExtensions(fieldNumber)
    }

    override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
        "description" -> description as T
        else -> getFieldInExtensions(fieldName)
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T = when (fieldNumber) {
        2 -> description as T
        else -> getFieldInExtensions(fieldNumber)
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "description" -> description = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            2 -> description = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
        "description" -> hasDescription()
        else -> hasFieldInExtensions(fieldName)
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when (fieldNumber) {
        2 -> hasDescription()
        else -> hasFieldInExtensions(fieldNumber)
    }

    override fun equalsMessage(other: Advice): Boolean {
        // Compares getter values, so an unset description and one explicitly set to "" compare
        // equal.
        if (description != other.description) return false
        return true
    }

    override fun computeHashCode(): Int {
        var hash = javaClass.hashCode()
        if (hasDescription()) {
            // Mixes in the field number before the value; an unset description leaves only the
            // class hash.
            hash = hash * 37 + 2
            hash = hash * 31 + description.hashCode()
        }
        return hash
    }

    override fun writeFields(writer: Writer) {
        if (hasDescription()) {
            // 18 = (2 << 3) | 2: field 2 with the length-delimited wire type.
            writer.tag(18).string(description)
        }
    }

    @InternalProtoApi
    override fun readField(
        reader: Reader,
        field: Int,
        wire: Int
    ): Boolean {
        when (field) {
            2 -> {
                description = reader.string()
                return true
            }
        }
        return false
    }
}
