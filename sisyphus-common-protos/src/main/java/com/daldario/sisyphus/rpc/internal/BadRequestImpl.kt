/*
 * Holds the mutable form of a bad-request error message: a repeated list of field violations,
 * where each violation is a nested message with two optional strings. Both message classes route
 * generic access by name or field number to their typed members. Anything they do not recognise
 * goes to the extension handlers. Serialization writes each present field after a precomputed tag,
 * and parsing calls readField once per field read from the wire. Merging and cloning both encode
 * the source to bytes and parse those bytes into the target, so their rules are the rules of
 * reading wire data.
 */
package com.daldario.sisyphus.rpc.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.reflect.uncheckedCast
import com.daldario.sisyphus.rpc.BadRequest
import java.io.ByteArrayInputStream

@InternalProtoApi
internal class BadRequestImpl :
    AbstractMutableMessage<BadRequest, MutableBadRequest>(),
    MutableBadRequest {
    /**
     * Getters hand out this same list, readField appends to it and setters replace its contents,
     * so anyone holding a reference sees later changes.
     */
    override val fieldViolations: MutableList<BadRequest.FieldViolation> = mutableListOf()

    override fun hasFieldViolations(): Boolean {
        // For a repeated field, presence means non-empty; an empty list counts as absent.
        return fieldViolations.isNotEmpty()
    }

    override fun clearFieldViolations(): List<BadRequest.FieldViolation> {
        // The copy is taken before clearing, so the caller gets the old elements rather than the
        // now-empty live list.
        return fieldViolations.toList().also {
            fieldViolations.clear()
        }
    }

    override fun support(): MessageSupport<BadRequest, MutableBadRequest> {
        return BadRequest
    }

    override fun mergeWith(other: BadRequest?) {
        if (other == null) return

        // Reparsing appends the other message's violations after the existing ones instead of
        // replacing them; merging two violations into a message holding one leaves three.
        val bytes = other.toProto()
        this.readFrom(Reader(ByteArrayInputStream(bytes)), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableBadRequest {
        // The violations in the copy are decoded afresh from bytes, so the clone shares no
        // violation objects with this message.
        return BadRequestImpl().also {
            it.mergeWith(this)
        }
    }

    override fun clear() {
        clearFieldViolations()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        // Both the proto name and its camel-case form are accepted; any other name is passed to
        // the extension handler.
        return when (fieldName) {
            "field_violations", "fieldViolations" -> clearFieldViolations()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearFieldViolations()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "field_violations", "fieldViolations" -> fieldViolations.uncheckedCast()
            else -> getFieldInExtensions(fieldName)
        }
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            // This returns the live list, not a copy, so changes made through the result change
            // this message.
            1 -> fieldViolations.uncheckedCast()
            else -> getFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "field_violations", "fieldViolations" -> {
                // Clearing first makes this a replacement rather than an append; the value is
                // expected to be a collection of violations.
                fieldViolations.clear()
                fieldViolations.addAll(value.uncheckedCast<Collection<BadRequest.FieldViolation>>())
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> {
                fieldViolations.clear()
                fieldViolations.addAll(value.uncheckedCast<Collection<BadRequest.FieldViolation>>())
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "field_violations", "fieldViolations" -> hasFieldViolations()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasFieldViolations()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equalsMessage(other: BadRequest): Boolean {
        // Element comparison is delegated to contentEquals, so each violation's own equality
        // decides the result.
        if (!fieldViolations.contentEquals(other.fieldViolations)) return false
        return true
    }

    override fun computeHashCode(): Int {
        // Seeding with the class hash separates message types with equal content. Each element
        // then mixes in field number 1 and its own hash, and an empty list yields just the class
        // hash.
        var result = this.javaClass.hashCode()
        fieldViolations.forEach {
            result = result * 37 + 1
            result = result * 31 + it.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        fieldViolations.forEach {
            // Tag 10 is (1 shl 3) or 2, which is field 1 with the length-delimited wire type; one
            // tag and nested message is written per element.
            writer.tag(10 /* 1:LEN */)
                .message(it)
        }
    }

    @InternalProtoApi
    override fun readField(
        reader: Reader,
        field: Int,
        wire: Int,
    ): Boolean {
        when (field) {
            // The wire type is not checked here, and each occurrence adds one new violation parsed
            // from the reader, so repeated entries keep their wire order.
            1 /* fieldViolations:message(FieldViolation) */ -> {
                fieldViolations.add(
                    BadRequest.FieldViolation.newMutable().apply { readFrom(reader) }
                )
            }
            else -> return false
        }

        // This is reached only for field 1; any other number returned false above and is left
        // unconsumed by this method.
        return true
    }

    /**
     * Each string is kept beside a presence flag. An explicitly set empty string therefore differs
     * from an unset one for has, clear and writeFields, yet both read back as empty.
     */
    @InternalProtoApi
    internal class FieldViolationImpl :
        AbstractMutableMessage<BadRequest.FieldViolation, MutableBadRequest.MutableFieldViolation>(),
        MutableBadRequest.MutableFieldViolation {
        override var field: String
            get() = if (_hasField) _field else ""
            set(value) {
                _field = value
                // Any assignment, even of an empty string, marks the field present.
                _hasField = true
            }

        override var description: String
            get() = if (_hasDescription) _description else ""
            set(value) {
                _description = value
                _hasDescription = true
            }

        private var _field: String = ""
        private var _hasField: Boolean = false

        private var _description: String = ""
        private var _hasDescription: Boolean = false

        override fun hasField(): Boolean {
            return _hasField
        }

        override fun clearField(): String? {
            // An unset field returns null; a set field returns its old value, which may be empty.
            if (!hasField()) return null
            return field.also {
                field = ""
                // The setter call just above turned the flag back on, so it must be reset after
                // the assignment.
                _hasField = false
            }
        }

        override fun hasDescription(): Boolean {
            return _hasDescription
        }

        override fun clearDescription(): String? {
            if (!hasDescription()) return null
            return description.also {
                description = ""
                // This reset is needed for the same reason as in clearField: the setter marks the
                // value present.
                _hasDescription = false
            }
        }

        override fun support(): MessageSupport<BadRequest.FieldViolation, MutableBadRequest.MutableFieldViolation> {
            return BadRequest.FieldViolation
        }

        override fun mergeWith(other: BadRequest.FieldViolation?) {
            if (other == null) return

            val bytes = other.toProto()
            // Only fields set in other are encoded, so set ones overwrite this message's values
            // and unset ones leave them alone.
            this.readFrom(Reader(ByteArrayInputStream(bytes)), bytes.size)
        }

        @InternalProtoApi
        override fun cloneMutable(): MutableBadRequest.MutableFieldViolation {
            return FieldViolationImpl().also {
                it.mergeWith(this)
            }
        }

        override fun clear() {
            clearField()
            clearDescription()
        }

        override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName) {
                "field" -> clearField()
                "description" -> clearDescription()
                else -> clearFieldInExtensions(fieldName)
            }
        }

        override fun clearFieldInCurrent(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                1 -> clearField()
                2 -> clearDescription()
                else -> clearFieldInExtensions(fieldNumber)
            }
        }

        override fun <T> getFieldInCurrent(fieldName: String): T {
            return when (fieldName) {
                "field" -> field.uncheckedCast()
                "description" -> description.uncheckedCast()
                else -> getFieldInExtensions(fieldName)
            }
        }

        override fun <T> getFieldInCurrent(fieldNumber: Int): T {
            return when (fieldNumber) {
                1 -> field.uncheckedCast()
                2 -> description.uncheckedCast()
                else -> getFieldInExtensions(fieldNumber)
            }
        }

        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName) {
                "field" -> field = value.uncheckedCast()
                "description" -> description = value.uncheckedCast()
                else -> setFieldInExtensions(fieldName, value)
            }
        }

        override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                1 -> field = value.uncheckedCast()
                2 -> description = value.uncheckedCast()
                else -> setFieldInExtensions(fieldNumber, value)
            }
        }

        override fun hasFieldInCurrent(fieldName: String): Boolean {
            return when (fieldName) {
                "field" -> hasField()
                "description" -> hasDescription()
                else -> hasFieldInExtensions(fieldName)
            }
        }

        override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
            return when (fieldNumber) {
                1 -> hasField()
                2 -> hasDescription()
                else -> hasFieldInExtensions(fieldNumber)
            }
        }

        override fun equalsMessage(other: BadRequest.FieldViolation): Boolean {
            // Values are compared, not presence flags, so an unset field equals one set to the
            // empty string; the hash below matches this by skipping empty values.
            if (field != other.field) return false
            if (description != other.description) return false
            return true
        }

        /**
         * Only non-empty fields contribute. Each value is preceded by its field number, so the same
         * string in field or description hashes differently.
         */
        override fun computeHashCode(): Int {
            var result = this.javaClass.hashCode()
            if (field.isNotEmpty()) {
                result = result * 37 + 1
                result = result * 31 + field.hashCode()
            }
            if (description.isNotEmpty()) {
                result = result * 37 + 2
                result = result * 31 + description.hashCode()
            }
            return result
        }

        override fun writeFields(writer: Writer) {
            // Presence, not content, decides output, so an explicitly set empty string is still
            // written; tag 18 is (2 shl 3) or 2.
            if (hasField()) {
                writer.tag(10 /* 1:LEN */)
                    .string(field)
            }
            if (hasDescription()) {
                writer.tag(18 /* 2:LEN */)
                    .string(description)
            }
        }

        @InternalProtoApi
        override fun readField(
            reader: Reader,
            field: Int,
            wire: Int,
        ): Boolean {
            when (field) {
                // this.field is needed because the parameter named field shadows the property;
                // assigning through the setter marks the value present.
                1 /* field:string */ ->
                    this.field =
                        reader.string()
                2 /* description:string */ ->
                    this.description =
                        reader.string()
                else -> return false
            }

            return true
        }
    }
}
