/*
 * Mutable implementation of a protobuf-style PreconditionFailure message, which holds a repeated
 * list of Violation sub-messages, each with three optional string fields that carry presence
 * flags. Lookups by field name or number go through `when` dispatch to the declared fields and
 * fall back to the extension handlers for everything else. Writing emits each present field with a
 * fixed tag. Reading assigns or appends by field number and returns false for numbers it does not
 * handle. State changes call invalidCache. Clones are built by merging the current instance into a
 * fresh empty one.
 */
package proto.internal.com.daldario.sisyphus.rpc

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.rpc.PreconditionFailure
import kotlin.reflect.KProperty

class PreconditionFailureImpl : AbstractMutableMessage<PreconditionFailure, MutablePreconditionFailure>(PreconditionFailure), MutablePreconditionFailure {
    /**
     * Repeated field with no separate presence flag, so "has violations" means the list is
     * non-empty.
     */
    override val violations: MutableList<PreconditionFailure.Violation> = mutableListOf()

    override fun hasViolations(): Boolean = violations.isNotEmpty()

    override fun clearViolations(): List<PreconditionFailure.Violation> {
        // toList takes a snapshot before the live list is emptied, so the caller gets the old
        // elements. Unlike the Violation clear methods, this returns an empty list rather than
        // null when nothing was set.
        return violations.toList().apply {
            violations.clear()
            invalidCache()
        }
    }

    override fun mergeWith(other: PreconditionFailure?) {
        other ?: return
        // Repeated fields merge by appending, so duplicates are kept: this holding [a] merged with
        // [b] gives [a, b].
        violations += other.violations
        unknownFields() += other.unknownFields()
    }

    override fun unionOf(other: PreconditionFailure?): PreconditionFailure {
        // Leaves this instance unchanged by merging into a copy. A null other yields a plain copy.
        return cloneMutable().apply {
            other?.let { mergeWith(other) }
        }
    }

    override fun clone(): PreconditionFailure = cloneMutable()

    override fun clear() {
        clearViolations()
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    /**
     * Only "violations" is a declared name; any other name goes to the extension handlers.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "violations" -> clearViolations()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearViolations()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The cast to T is unchecked, so a caller asking for the wrong type fails only where the
     * result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "violations" -> violations as T
            else -> getFieldInExtensions(fieldName)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> violations as T
            else -> getFieldInExtensions(fieldNumber)
        }
    }

    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "violations" -> PreconditionFailure::violations
            else -> getPropertyInExtensions(fieldName)
        }
    }

    /**
     * Returns the property reference on the immutable interface, not on this implementation.
     */
    override fun getProperty(fieldNumber: Int): KProperty<*>? = when (fieldNumber) {
        1 -> PreconditionFailure::violations
        else -> getPropertyInExtensions(fieldNumber)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "violations" -> {
                // Replaces the contents rather than appending. The unchecked List cast checks only
                // that value is a List, not the element types.
                violations.clear()
                violations += value as List<PreconditionFailure.Violation>
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            // Same replace-then-add behaviour as the name-based setter, keyed by field number 1.
            1 -> {
                violations.clear()
                violations += value as List<PreconditionFailure.Violation>
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "violations" -> hasViolations()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasViolations()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    // Tag 10: field 1, length-delimited.
    override fun writeFields(writer: Writer) {
        // Each element is written as its own tagged entry, and an empty list writes nothing.
        violations.forEach { writer.tag(10).message(it) }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // Returning false for unhandled field numbers lets the caller deal with them, for example
        // as unknown fields.
        when (field) {
            1 -> {
                // Each occurrence of field 1 on the wire adds one new Violation, so wire order
                // becomes list order.
                violations += PreconditionFailure.Violation.newMutable().apply { readFrom(reader) }
            }
            else -> return false
        }

        return true
    }

    override fun computeHashCode(): Int {
        // An empty list hashes to the class hash alone. One item with hash h gives (c*37+1)*31+h,
        // where c is the class hash; the field number 1 is mixed in before each item.
        var result = javaClass.hashCode()
        for (item in violations) {
            result = result * 37 + 1
            result = result * 31 + item.hashCode()
        }

        return result
    }

    override fun equals(other: PreconditionFailure): Boolean {
        // Only the violations are compared, through contentEquals. Unknown fields and extensions
        // do not take part.
        if (!violations.contentEquals(other.violations)) return false

        return true
    }

    @InternalProtoApi
    override fun cloneMutable(): MutablePreconditionFailure = PreconditionFailureImpl().also { it.mergeWith(this) }

    class ViolationImpl : AbstractMutableMessage<PreconditionFailure.Violation, MutablePreconditionFailure.MutableViolation>(PreconditionFailure.Violation), MutablePreconditionFailure.MutableViolation {
        /**
         * Separates an unset field from one explicitly set to the empty string. Assigning "" still
         * marks the field present, so it will be written and hashed.
         */
        private var _hasType: Boolean = false

        private var _type: String = ""

        /**
         * When unset, the getter returns "" whatever the backing value is.
         */
        override var type: String
            get() = if (_hasType) _type else ""
            set(value) {
                this._type = value
                this._hasType = true
                invalidCache()
            }

        override fun hasType(): Boolean = _hasType

        override fun clearType(): String? {
            if (!_hasType) {
                return null
            }
            // apply runs on the old string, so that value is returned. The setter call marks the
            // field present again, so resetting the flag must come after it.
            return type.apply {
                type = ""
                _hasType = false
                invalidCache()
            }
        }

        /**
         * Same presence-flag scheme as type, for field 2.
         */
        private var _hasSubject: Boolean = false

        private var _subject: String = ""

        override var subject: String
            get() = if (_hasSubject) _subject else ""
            set(value) {
                this._subject = value
                this._hasSubject = true
                invalidCache()
            }

        override fun hasSubject(): Boolean = _hasSubject

        override fun clearSubject(): String? {
            if (!_hasSubject) {
                return null
            }
            return subject.apply {
                subject = ""
                _hasSubject = false
                invalidCache()
            }
        }

        /**
         * Same presence-flag scheme as type, for field 3.
         */
        private var _hasDescription: Boolean = false

        private var _description: String = ""

        override var description: String
            get() = if (_hasDescription) _description else ""
            set(value) {
                this._description = value
                this._hasDescription = true
                invalidCache()
            }

        override fun hasDescription(): Boolean = _hasDescription

        override fun clearDescription(): String? {
            if (!_hasDescription) {
                return null
            }
            return description.apply {
                description = ""
                _hasDescription = false
                invalidCache()
            }
        }

        /**
         * Only fields present in other overwrite this one. Absent ones keep their current values,
         * and for a present field the last merge wins.
         */
        override fun mergeWith(other: PreconditionFailure.Violation?) {
            other ?: return
            if (other.hasType()) {
                type = other.type
            }
            if (other.hasSubject()) {
                subject = other.subject
            }
            if (other.hasDescription()) {
                description = other.description
            }
            unknownFields() += other.unknownFields()
        }

        override fun unionOf(other: PreconditionFailure.Violation?): PreconditionFailure.Violation {
            return cloneMutable().apply {
                other?.let { mergeWith(other) }
            }
        }

        override fun clone(): PreconditionFailure.Violation = cloneMutable()

        /**
         * Each clear call returns the old value, which is discarded here. Calling clear on an
         * empty message is harmless because each clear returns null early.
         */
        override fun clear() {
            clearType()
            clearSubject()
            clearDescription()
            clearAllFieldInExtensions()
            unknownFields().clear()
            invalidCache()
        }

        override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName) {
                "type" -> clearType()
                "subject" -> clearSubject()
                "description" -> clearDescription()
                else -> clearFieldInExtensions(fieldName)
            }
        }

        override fun clear(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                1 -> clearType()
                2 -> clearSubject()
                3 -> clearDescription()
                else -> clearFieldInExtensions(fieldNumber)
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T> getFieldInCurrent(fieldName: String): T {
            return when (fieldName) {
                "type" -> type as T
                "subject" -> subject as T
                "description" -> description as T
                else -> getFieldInExtensions(fieldName)
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T> get(fieldNumber: Int): T {
            return when (fieldNumber) {
                1 -> type as T
                2 -> subject as T
                3 -> description as T
                else -> getFieldInExtensions(fieldNumber)
            }
        }

        override fun getProperty(fieldName: String): KProperty<*>? {
            return when (fieldName) {
                "type" -> PreconditionFailure.Violation::type
                "subject" -> PreconditionFailure.Violation::subject
                "description" -> PreconditionFailure.Violation::description
                else -> getPropertyInExtensions(fieldName)
            }
        }

        override fun getProperty(fieldNumber: Int): KProperty<*>? = when (fieldNumber) {
            1 -> PreconditionFailure.Violation::type
            2 -> PreconditionFailure.Violation::subject
            3 -> PreconditionFailure.Violation::description
            else -> getPropertyInExtensions(fieldNumber)
        }

        /**
         * Any value that is not a String, including null, makes the `as String` cast throw.
         * Assigning through the setter marks the field present.
         */
        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName) {
                "type" -> type = value as String
                "subject" -> subject = value as String
                "description" -> description = value as String
                else -> setFieldInExtensions(fieldName, value)
            }
        }

        /**
         * Same cast and presence behaviour as setFieldInCurrent, keyed by field numbers 1 to 3.
         */
        override fun <T> set(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                1 -> type = value as String
                2 -> subject = value as String
                3 -> description = value as String
                else -> setFieldInExtensions(fieldNumber, value)
            }
        }

        override fun hasFieldInCurrent(fieldName: String): Boolean {
            return when (fieldName) {
                "type" -> hasType()
                "subject" -> hasSubject()
                "description" -> hasDescription()
                else -> hasFieldInExtensions(fieldName)
            }
        }

        override fun has(fieldNumber: Int): Boolean {
            return when (fieldNumber) {
                1 -> hasType()
                2 -> hasSubject()
                3 -> hasDescription()
                else -> hasFieldInExtensions(fieldNumber)
            }
        }

        // Tags 10, 18 and 26: fields 1, 2 and 3, length-delimited.
        override fun writeFields(writer: Writer) {
            // A field explicitly set to "" is still written, because only the presence flag is
            // checked.
            if (hasType()) {
                writer.tag(10).string(type)
            }
            if (hasSubject()) {
                writer.tag(18).string(subject)
            }
            if (hasDescription()) {
                writer.tag(26).string(description)
            }
        }

        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            when (field) {
                // Each occurrence overwrites the previous one, so if a field repeats on the wire
                // the last value read wins.
                1 -> type = reader.string()
                2 -> subject = reader.string()
                3 -> description = reader.string()
                else -> return false
            }

            return true
        }

        override fun computeHashCode(): Int {
            // Mixing in the field number keeps equal strings in different fields from hashing the
            // same. With only subject set, the result is (c*37+2)*31+subject.hashCode(), where c
            // is the class hash.
            var result = javaClass.hashCode()
            if (hasType()) {
                result = result * 37 + 1
                result = result * 31 + type.hashCode()
            }
            if (hasSubject()) {
                result = result * 37 + 2
                result = result * 31 + subject.hashCode()
            }
            if (hasDescription()) {
                result = result * 37 + 3
                result = result * 31 + description.hashCode()
            }

            return result
        }

        override fun equals(other: PreconditionFailure.Violation): Boolean {
            // Presence is compared before values, so an unset field and one set to "" are unequal
            // even though both getters return "".
            if (this.hasType() != other.hasType()) return false
            if (this.hasType()) {
                if (this.type != other.type) return false
            }
            if (this.hasSubject() != other.hasSubject()) return false
            if (this.hasSubject()) {
                if (this.subject != other.subject) return false
            }
            if (this.hasDescription() != other.hasDescription()) return false
            if (this.hasDescription()) {
                if (this.description != other.description) return false
            }

            return true
        }

        @InternalProtoApi
        override fun cloneMutable(): MutablePreconditionFailure.MutableViolation = ViolationImpl().also { it.mergeWith(this) }
    }
}
