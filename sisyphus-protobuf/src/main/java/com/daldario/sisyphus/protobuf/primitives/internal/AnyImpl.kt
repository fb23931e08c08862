/*
 * Mutable implementation of the two-field Any message: a type URL string as field 1 and a raw byte
 * payload as field 2, each with its own presence flag kept apart from its value. The flags drive
 * the rest of the class. Getters return defaults when a field is unset, setters mark it present,
 * and equality, hashing and writing consider only present fields. Name- and number-based accessors
 * handle both fields and send anything else to the extension lookups. Merging and cloning go
 * through an encode-then-read round trip rather than copying fields one by one.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Any

@InternalProtoApi
internal class AnyImpl :
    AbstractMutableMessage<Any, MutableAny>(),
    MutableAny {
    /**
     * Tracks whether typeUrl was assigned, so an explicitly set empty string counts as present
     * while a never-set one does not.
     */
    private var _hasTypeUrl: Boolean = false

    /**
     * Reads as the empty string while unset, even if the backing field still holds an older value;
     * any assignment, including "", marks it present.
     */
    override var typeUrl: String = ""
        get() = if (_hasTypeUrl) field else ""
        set(value) {
            field = value
            _hasTypeUrl = true
        }

    private var _hasValue: Boolean = false

    /**
     * While unset, each read returns a fresh empty array; once set, the stored array itself is
     * returned, not a copy.
     */
    override var value: ByteArray = ByteArray(0)
        get() = if (_hasValue) field else ByteArray(0)
        set(value) {
            field = value
            _hasValue = true
        }

    override fun hasTypeUrl(): Boolean {
        return _hasTypeUrl
    }

    /**
     * Returns the previous URL, or null if it was unset. Inside apply the receiver is the old
     * string; assigning "" goes through the setter and marks the field present again, so the flag
     * must be reset after it.
     */
    override fun clearTypeUrl(): String? {
        if (!_hasTypeUrl) return null
        return typeUrl.apply {
            typeUrl = ""
            _hasTypeUrl = false
        }
    }

    override fun hasValue(): Boolean {
        return _hasValue
    }

    /**
     * Same pattern as clearTypeUrl: returns the old array or null, and the flag is reset only
     * after the setter has set it.
     */
    override fun clearValue(): ByteArray? {
        if (!_hasValue) return null
        return value.apply {
            value = ByteArray(0)
            _hasValue = false
        }
    }

    override fun support(): MessageSupport<Any, MutableAny> = Any

    /**
     * Encodes other and decodes those bytes into this message; readField assigns fields 1 and 2
     * when they appear, so fields other encodes replace the current ones and the rest stay as they
     * are.
     */
    override fun mergeWith(other: Any?) {
        other ?: return

        val data = other.toProto()
        readFrom(Reader(data.inputStream()), data.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableAny {
        // The copy is built by merging this into an empty instance, so it carries exactly the
        // fields this message encodes.
        return AnyImpl().apply {
            mergeWith(this@AnyImpl)
        }
    }

    override fun clear() {
        clearTypeUrl()
        clearValue()
    }

    /**
     * Accepts both the Kotlin property name and the proto field name for the type URL; unknown
     * names go to the extension lookup.
     */
    override fun clearFieldInCurrent(fieldName: String): kotlin.Any? {
        return when (fieldName) {
            "typeUrl", "type_url" -> clearTypeUrl()
            "value" -> clearValue()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): kotlin.Any? {
        return when (fieldNumber) {
            1 -> clearTypeUrl()
            2 -> clearValue()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "typeUrl", "type_url" -> typeUrl as T
            "value" -> value as T
            else -> getFieldInExtensions(fieldName) as T
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> typeUrl as T
            2 -> value as T
            else -> getFieldInExtensions(fieldNumber) as T
        }
    }

    override fun <T> setFieldInCurrent(
        fieldName: String,
        value: T,
    ) {
        when (fieldName) {
            "typeUrl", "type_url" -> this.typeUrl = value as String
            "value" -> this.value = value as ByteArray
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(
        fieldNumber: Int,
        value: T,
    ) {
        when (fieldNumber) {
            1 -> this.typeUrl = value as String
            2 -> this.value = value as ByteArray
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "typeUrl", "type_url" -> hasTypeUrl()
            "value" -> hasValue()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasTypeUrl()
            2 -> hasValue()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Presence is compared before contents, so an unset URL and one set to "" differ. The payload
     * uses contentEquals because == on arrays compares references.
     */
    override fun equalsMessage(other: Any): Boolean {
        if (hasTypeUrl() != other.hasTypeUrl()) {
            return false
        }

        if (hasTypeUrl() && typeUrl != other.typeUrl) {
            return false
        }

        if (hasValue() != other.hasValue()) {
            return false
        }

        if (hasValue() && !value.contentEquals(other.value)) {
            return false
        }

        return true
    }

    override fun computeHashCode(): Int {
        // Starts from the class hash, then for each present field mixes in its field number and
        // its value; an unset field adds nothing, so setting a field even to an empty value
        // changes the hash.
        var result = this::class.java.hashCode()

        if (hasTypeUrl()) {
            result = result * 37 + 1
            result = result * 31 + typeUrl.hashCode()
        }

        if (hasValue()) {
            result = result * 37 + 2
            result = result * 31 + value.contentHashCode()
        }

        return result
    }

    /**
     * Writes the present fields in field-number order.
     */
    override fun writeFields(writer: Writer) {
        if (hasTypeUrl()) {
            // A tag is the field number shifted left three bits plus the wire type: field 1 with
            // length-delimited type 2 gives (1 shl 3) or 2 = 10, and field 2 gives (2 shl 3) or 2
            // = 18.
            writer.tag(10).string(typeUrl)
        }
        if (hasValue()) {
            writer.tag(18).bytes(value)
        }
    }

    @InternalProtoApi
    override fun readField(
        reader: Reader,
        field: Int,
        wire: Int,
    ): Boolean {
        // Returns false for field numbers this message does not own, so the caller can handle
        // them.
        when (field) {
            1 -> this.typeUrl = reader.string()
            2 -> this.value = reader.bytes()
            else -> return false
        }
        return true
    }
}
