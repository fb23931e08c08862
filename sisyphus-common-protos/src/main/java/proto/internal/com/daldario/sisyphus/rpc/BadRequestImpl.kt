/*
 * Holds a mutable BadRequest message, a repeated list of field violations, and a nested mutable
 * FieldViolation message with two optional strings. Both classes follow the same pattern. Reads
 * and writes by field name or field number are sent to the known fields, and any other name or
 * number falls through to the extension helpers of the base class. Clone builds a fresh instance
 * and merges this one into it, and union clones first and then merges the other message. Setters
 * and clear methods call invalidCache after changing state. Wire encoding writes each present
 * field under its protobuf tag, and readField decodes one field number at a time.
 */
package proto.internal.com.daldario.sisyphus.rpc

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.rpc.BadRequest
import kotlin.reflect.KProperty

class BadRequestImpl : AbstractMutableMessage<BadRequest, MutableBadRequest>(BadRequest.Companion), MutableBadRequest {
    /**
     * Elements keep their wire order, and an empty list is how an absent repeated field is shown.
     */
    public override val fieldViolations: MutableList<BadRequest.FieldViolation> =  mutableListOf()

    /**
     * A repeated field counts as present only when it holds at least one element, so a message
     * with an empty list reports false here.
     */
    public override fun hasFieldViolations(): Boolean = fieldViolations.isNotEmpty()

    public override fun clearFieldViolations(): List<BadRequest.FieldViolation> {
        // toList takes a copy before the live list is cleared in place, so the caller still gets
        // the old elements back.
        val originFieldViolations = fieldViolations.toList()
        fieldViolations.clear()
        invalidCache()
        return originFieldViolations
    }

    /**
     * Merging appends and keeps duplicates: merging a message with 3 violations into one with 2
     * leaves 5. Unknown fields from the other message are added too.
     */
    override fun mergeWith(other: BadRequest?) {
        if (other == null) {
            return
        }
        fieldViolations.addAll(other.fieldViolations)
        unknownFields() += other.unknownFields()
    }

    /**
     * The receiver is left unchanged, because the merge is applied to a clone.
     */
    override fun unionOf(other: BadRequest?): BadRequest {
        val union = cloneMutable()
        if (other != null) {
            union.mergeWith(other)
        }
        return union
    }

    override fun clone(): BadRequest {
        return cloneMutable()
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableBadRequest {
        // The copy is a new list, but addAll in mergeWith puts the same FieldViolation objects
        // into it, so elements are shared with the source.
        val desc = BadRequestImpl()
        desc.mergeWith(this)
        return desc
    }

    /**
     * Clears the declared field, then extensions, then unknown fields, and marks the cache stale
     * last.
     */
    override fun clear() {
        clearFieldViolations()
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    /**
     * Both the camel-case and the snake_case names refer to field 1; unrecognised names go to the
     * extension lookup.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
        "fieldViolations",
        "field_violations" -> clearFieldViolations()
        else -> clearFieldInExtensions(fieldName)
    }

    override fun clear(fieldNumber: Int): Any? = when (fieldNumber) {
        1 -> clearFieldViolations()
        else -> clearFieldInExtensions(fieldNumber)
    }

    override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
        "fieldViolations",
        "field_violations" -> fieldViolations as T
        else -> getFieldInExtensions(fieldName)
    }

    override fun <T> get(fieldNumber: Int): T = when (fieldNumber) {
        1 -> fieldViolations as T
        else -> getFieldInExtensions(fieldNumber)
    }

    override fun getProperty(fieldName: String): KProperty<*>? = when (fieldName) {
        "fieldViolations",
        "field_violations" -> com.daldario.sisyphus.rpc.BadRequest::fieldViolations
        else -> getPropertyInExtensions(fieldName)
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? = when (fieldNumber) {
        1 -> com.daldario.sisyphus.rpc.BadRequest::fieldViolations
        else -> getPropertyInExtensions(fieldNumber)
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "fieldViolations",
            "field_violations" -> {
                // Setting replaces the whole list rather than appending. The cast checks only that
                // value is a List; its elements are not checked until they are used.
                fieldViolations.clear()
                fieldViolations.addAll(value as List<BadRequest.FieldViolation>)
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> {
                fieldViolations.clear()
                fieldViolations.addAll(value as List<BadRequest.FieldViolation>)
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
        "fieldViolations",
        "field_violations" -> hasFieldViolations()
        else -> hasFieldInExtensions(fieldName)
    }

    override fun has(fieldNumber: Int): Boolean = when (fieldNumber) {
        1 -> hasFieldViolations()
        else -> hasFieldInExtensions(fieldNumber)
    }

    /**
     * Only the violation lists are compared, element by element in order; extensions and unknown
     * fields take no part.
     */
    override fun equals(other: BadRequest): Boolean {
        if (!fieldViolations.contentEquals(other.fieldViolations)) {
            return false
        }
        return true
    }

    override fun computeHashCode(): Int {
        // Seeded with the class hash. Each element mixes in the field number and then its own
        // hash, so with one element of hash h the result is (c*37+1)*31+h, where c is the class
        // hash.
        var result = this.javaClass.hashCode()

        for (it in fieldViolations) {
            result = result * 37 + 1
            result = result * 31 + it.hashCode()
        }

        return result
    }

    override fun writeFields(writer: Writer) {
        for (it in fieldViolations) {
            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), so each violation is written as its
            // own length-delimited record, one per element.
            writer.tag(10).message(it)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> {
                // Each occurrence of field 1 in the input decodes one nested message and appends
                // it, which is how repeated entries build up the list.
                val impl = (BadRequest.FieldViolation.newMutable())
                impl.readFrom(reader)
                fieldViolations.add(impl)
                return true
            }
            else -> return false
        }
    }

    /**
     * Each string pairs a presence flag with a value, so an explicitly set empty string still
     * counts as present and is written out.
     */
    class FieldViolationImpl : AbstractMutableMessage<BadRequest.FieldViolation, MutableBadRequest.MutableFieldViolation>(BadRequest.FieldViolation.Companion), MutableBadRequest.MutableFieldViolation {
        private var _hasField = false
        private var fieldValue = ""
        public override var field: String
            get() = if (_hasField) fieldValue else ""
            set(value) {
                this.fieldValue = value
                this._hasField = true
                invalidCache()
            }

        public override fun hasField(): Boolean = _hasField

        /**
         * Returns null when the field was never set, and otherwise the value it held before
         * clearing.
         */
        public override fun clearField(): String? {
            if (!_hasField) {
                return null
            }
            val originField = field
            // Assigning through the setter turns the flag back on, so the flag must be reset after
            // this line or the field would still read as present.
            field = ""
            _hasField = false
            invalidCache()
            return originField
        }

        private var _hasDescription = false
        private var descriptionValue = ""
        public override var description: String
            get() = if (_hasDescription) descriptionValue else ""
            set(value) {
                this.descriptionValue = value
                this._hasDescription = true
                invalidCache()
            }

        public override fun hasDescription(): Boolean = _hasDescription

        public override fun clearDescription(): String? {
            if (!_hasDescription) {
                return null
            }
            val originDescription = description
            // Same order as clearField: the setter sets the flag, and the next line turns it off.
            description = ""
            _hasDescription = false
            invalidCache()
            return originDescription
        }

        /**
         * Only fields present in the other message overwrite this one; absent fields leave the
         * current values untouched.
         */
        override fun mergeWith(other: BadRequest.FieldViolation?) {
            if (other == null) {
                return
            }
            if (other.hasField()) {
                field = other.field
            }
            if (other.hasDescription()) {
                description = other.description
            }
            unknownFields() += other.unknownFields()
        }

        override fun unionOf(other: BadRequest.FieldViolation?): BadRequest.FieldViolation {
            val union = cloneMutable()
            if (other != null) {
                union.mergeWith(other)
            }
            return union
        }

        override fun clone(): BadRequest.FieldViolation {
            return cloneMutable()
        }

        @InternalProtoApi
        override fun cloneMutable(): MutableBadRequest.MutableFieldViolation {
            // The result has its own flags and values copied from this message, so changing one
            // does not change the other.
            val desc = FieldViolationImpl()
            desc.mergeWith(this)
            return desc
        }

        /**
         * Clears both strings before extensions and unknown fields, leaving both presence flags
         * false.
         */
        override fun clear() {
            clearField()
            clearDescription()
            clearAllFieldInExtensions()
            unknownFields().clear()
            invalidCache()
        }

        override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
            "field" -> clearField()
            "description" -> clearDescription()
            else -> clearFieldInExtensions(fieldName)
        }

        override fun clear(fieldNumber: Int): Any? = when (fieldNumber) {
            1 -> clearField()
            2 -> clearDescription()
            else -> clearFieldInExtensions(fieldNumber)
        }

        override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
            "field" -> field as T
            "description" -> description as T
            else -> getFieldInExtensions(fieldName)
        }

        override fun <T> get(fieldNumber: Int): T = when (fieldNumber) {
            1 -> field as T
            2 -> description as T
            else -> getFieldInExtensions(fieldNumber)
        }

        override fun getProperty(fieldName: String): KProperty<*>? = when (fieldName) {
            "field" -> com.daldario.sisyphus.rpc.BadRequest.FieldViolation::field
            "description" -> com.daldario.sisyphus.rpc.BadRequest.FieldViolation::description
            else -> getPropertyInExtensions(fieldName)
        }

        override fun getProperty(fieldNumber: Int): KProperty<*>? = when (fieldNumber) {
            1 -> com.daldario.sisyphus.rpc.BadRequest.FieldViolation::field
            2 -> com.daldario.sisyphus.rpc.BadRequest.FieldViolation::description
            else -> getPropertyInExtensions(fieldNumber)
        }

        /**
         * The cast throws a ClassCastException when value is not a String; unknown names go to the
         * extension setter.
         */
        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName) {
                "field" -> field = value as String
                "description" -> description = value as String
                else -> setFieldInExtensions(fieldName, value)
            }
        }

        override fun <T> set(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                1 -> field = value as String
                2 -> description = value as String
                else -> setFieldInExtensions(fieldNumber, value)
            }
        }

        override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
            "field" -> hasField()
            "description" -> hasDescription()
            else -> hasFieldInExtensions(fieldName)
        }

        override fun has(fieldNumber: Int): Boolean = when (fieldNumber) {
            1 -> hasField()
            2 -> hasDescription()
            else -> hasFieldInExtensions(fieldNumber)
        }

        /**
         * Presence is compared before value, so a field set to the empty string is not equal to
         * one that was never set, although both read as the empty string.
         */
        override fun equals(other: BadRequest.FieldViolation): Boolean {
            if (hasField() != other.hasField()) {
                return false
            }
            if (hasField() && field != other.field) {
                return false
            }
            if (hasDescription() != other.hasDescription()) {
                return false
            }
            if (hasDescription() && description != other.description) {
                return false
            }
            return true
        }

        /**
         * Absent fields add nothing. With only description set, the result is (c*37+2)*31 plus the
         * description's hash, where c is the class hash; that differs from field alone because the
         * mixed-in number is 2, not 1.
         */
        override fun computeHashCode(): Int {
            var result = this.javaClass.hashCode()

            if (hasField()) {
                result = result * 37 + 1
                result = result * 31 + this.field.hashCode()
            }

            if (hasDescription()) {
                result = result * 37 + 2
                result = result * 31 + this.description.hashCode()
            }

            return result
        }

        override fun writeFields(writer: Writer) {
            if (hasField()) {
                // Tag 10 is field 1 and tag 18 is field 2 (2 << 3 | 2), both length-delimited
                // strings. Absent fields are skipped, so a cleared message writes nothing.
                writer.tag(10).string(field)
            }
            if (hasDescription()) {
                writer.tag(18).string(description)
            }
        }

        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            when (field) {
                // The parameter named field hides the property, so this.field is needed to assign
                // the string property.
                1 -> this.field = reader.string()
                2 -> this.description = reader.string()
                else -> return false
            }
            return true
        }
    }
}
