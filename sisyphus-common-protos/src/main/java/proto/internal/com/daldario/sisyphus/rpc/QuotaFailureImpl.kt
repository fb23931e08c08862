/*
 * Holds a quota-failure message made of an ordered list of violations, each a subject and a
 * description, and lets callers read, change, merge, compare, hash and serialize it. The nested
 * violation type tracks whether each string field was set with a private flag, so it can tell an
 * unset field from one set to the empty string. Both types route access by field name, by field
 * number and by property to the same per-field methods, and anything they do not declare goes to
 * the extension helpers. Reading parses field numbers from a Reader into these fields, and writing
 * emits only fields that are present, as tagged, length-delimited entries.
 */
package proto.internal.com.daldario.sisyphus.rpc

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.rpc.QuotaFailure
import kotlin.reflect.KProperty

/**
 * Mutable form of the message; its only declared field is the violations list, with presence
 * meaning the list is non-empty.
 */
class QuotaFailureImpl : AbstractMutableMessage<QuotaFailure, MutableQuotaFailure>(QuotaFailure),
    MutableQuotaFailure {
    /**
     * A single violation entry; each string field has a backing value plus a presence flag, and
     * every setter marks the field present and invalidates the cached state.
     */
    class ViolationImpl :
        AbstractMutableMessage<QuotaFailure.Violation, MutableQuotaFailure.MutableViolation>(QuotaFailure.Violation),
        MutableQuotaFailure.MutableViolation {
        /**
         * While the flag is false the getter returns "" whatever the backing field holds, so a
         * cleared field reads as empty.
         */
        override var subject: String = ""
            get() = if (this._hasSubject) field else ""
            set(value) {
                field = value
                this._hasSubject = true
                invalidCache()
            }
        private var _hasSubject: Boolean = false

        override var description: String = ""
            get() = if (this._hasDescription) field else ""
            set(value) {
                field = value
                this._hasDescription = true
                invalidCache()
            }
        private var _hasDescription: Boolean = false

        override fun hasSubject(): Boolean = _hasSubject
        /**
         * Returns the previous value, or null if the field was not set, so callers can tell
         * "cleared an empty string" from "nothing to clear".
         */
        override fun clearSubject(): String? {
            if (!hasSubject()) {
                return null
            }

            val subject = this.subject
            // Going through the setter sets the flag back to true, so the flag must be reset on
            // the next line, after the assignment, or the field would stay present.
            this.subject = ""
            this._hasSubject = false
            invalidCache()

            return subject
        }

        override fun hasDescription(): Boolean = _hasDescription
        override fun clearDescription(): String? {
            if (!hasDescription()) {
                return null
            }

            val description = this.description
            this.description = ""
            this._hasDescription = false
            invalidCache()

            return description
        }

        /**
         * Only fields present in other overwrite this one; absent fields leave the current values
         * alone, and unknown fields are appended rather than replaced.
         */
        override fun mergeWith(other: QuotaFailure.Violation?) {
            if (other == null) return
            if (other.hasSubject()) {
                this.subject = other.subject
            }
            if (other.hasDescription()) {
                this.description = other.description
            }
            this.unknownFields() += other.unknownFields()
        }

        /**
         * Copies the receiver first, so neither the receiver nor other is changed; a null other
         * yields a plain copy.
         */
        override infix fun unionOf(other: QuotaFailure.Violation?): QuotaFailure.Violation {
            val union = this.cloneMutable()
            if (other != null) {
                union.mergeWith(other)
            }
            return union
        }

        override fun clone(): QuotaFailure.Violation {
            return this.cloneMutable()
        }

        @InternalProtoApi
        override fun cloneMutable(): MutableQuotaFailure.MutableViolation {
            // The copy starts empty and takes each present field and the unknown fields through
            // mergeWith, so presence carries over as well.
            val message = ViolationImpl()
            message.mergeWith(this)
            return message
        }

        /**
         * Clears the declared fields, then extension fields and unknown fields, leaving a message
         * with nothing present.
         */
        override fun clear() {
            this.clearSubject()
            this.clearDescription()
            this.clearAllFieldInExtensions()
            this.unknownFields().clear()
            invalidCache()
        }

        override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName) {
                "subject" -> clearSubject()
                "description" -> clearDescription()
                else -> clearFieldInExtensions(fieldName)
            }
        }

        /**
         * Numbers 1 and 2 match the wire tags written in writeFields; any other number is passed
         * to the extension helpers.
         */
        override fun clear(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                1 -> clearSubject()
                2 -> clearDescription()
                else -> clearFieldInExtensions(fieldNumber)
            }
        }

        override fun <T> getFieldInCurrent(fieldName: String): T {
            return when (fieldName) {
                "subject" -> subject
                "description" -> description
                else -> getFieldInExtensions(fieldName)
            } as T
        }

        override fun <T> get(fieldNumber: Int): T {
            return when (fieldNumber) {
                1 -> subject
                2 -> description
                else -> getFieldInExtensions(fieldNumber)
            } as T
        }

        override fun getProperty(fieldName: String): KProperty<*>? {
            return when (fieldName) {
                "subject" -> QuotaFailure.Violation::subject
                "description" -> QuotaFailure.Violation::description
                else -> getPropertyInExtensions(fieldName)
            }
        }

        override fun getProperty(fieldNumber: Int): KProperty<*>? {
            return when (fieldNumber) {
                1 -> QuotaFailure.Violation::subject
                2 -> QuotaFailure.Violation::description
                else -> getPropertyInExtensions(fieldNumber)
            }
        }

        /**
         * The cast throws if a non-String value is given for subject or description.
         */
        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName) {
                "subject" -> subject = value as String
                "description" -> description = value as String
                else -> setFieldInExtensions(fieldName, value)
            }
        }

        override fun <T> set(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                1 -> subject = value as String
                2 -> description = value as String
                else -> setFieldInExtensions(fieldNumber, value)
            }
        }

        override fun hasFieldInCurrent(fieldName: String): Boolean {
            return when (fieldName) {
                "subject" -> hasSubject()
                "description" -> hasDescription()
                else -> hasFieldInExtensions(fieldName)
            }
        }

        override fun has(fieldNumber: Int): Boolean {
            return when (fieldNumber) {
                1 -> hasSubject()
                2 -> hasDescription()
                else -> hasFieldInExtensions(fieldNumber)
            }
        }

        /**
         * Compares only the two declared fields: presence must match, and values are compared only
         * where both are present.
         */
        override infix fun equals(other: QuotaFailure.Violation): Boolean {
            if (this.hasSubject() != other.hasSubject()) {
                return false
            }
            if (this.hasSubject()) {
                if (this.subject != other.subject) {
                    return false
                }
            }
            if (this.hasDescription() != other.hasDescription()) {
                return false
            }
            if (this.hasDescription()) {
                if (this.description != other.description) {
                    return false
                }
            }
            return true
        }

        /**
         * Starts from the class hash, then mixes in the field number times 37 and the value times
         * 31 for each present field; with neither field set the result is just the class hash.
         */
        override fun computeHashCode(): Int {
            var result = javaClass.hashCode()
            if (this.hasSubject()) {
                result = result * 37 + 1
                result = result * 31 + this.subject.hashCode()
            }
            if (this.hasDescription()) {
                result = result * 37 + 2
                result = result * 31 + this.description.hashCode()
            }
            return result
        }

        override fun writeFields(writer: Writer) {
            if (this.hasSubject()) {
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2) in protobuf encoding, and 18
                // below is field 2 in the same way.
                writer.tag(10).string(subject)
            }
            if (this.hasDescription()) {
                writer.tag(18).string(description)
            }
        }

        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            when (field) {
                1 -> {
                    subject = reader.string()
                }
                2 -> {
                    description = reader.string()
                }
                else -> return false
            }
            return true
        }
    }

    /**
     * Repeated field; order is kept and is significant for equality, hashing and the written
     * output.
     */
    override val violations: MutableList<QuotaFailure.Violation> = ArrayList()

    override fun hasViolations(): Boolean = this.violations.isNotEmpty()
    /**
     * Takes a copy before clearing, so the returned list still holds the old entries once the live
     * list is emptied.
     */
    override fun clearViolations(): List<QuotaFailure.Violation> {
        val values = this.violations.toList()
        this.violations.clear()
        invalidCache()
        return values
    }

    override fun mergeWith(other: QuotaFailure?) {
        if (other == null) return
        // Appends the other message's entries after the current ones, following repeated-field
        // merge rules; the same Violation objects are added, not copies of them.
        this.violations.addAll(other.violations)
        this.unknownFields() += other.unknownFields()
    }

    override infix fun unionOf(other: QuotaFailure?): QuotaFailure {
        val union = this.cloneMutable()
        if (other != null) {
            union.mergeWith(other)
        }
        return union
    }

    override fun clone(): QuotaFailure {
        return this.cloneMutable()
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableQuotaFailure {
        val message = QuotaFailureImpl()
        message.mergeWith(this)
        return message
    }

    override fun clear() {
        this.clearViolations()
        this.clearAllFieldInExtensions()
        this.unknownFields().clear()
        invalidCache()
    }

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

    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "violations" -> violations
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    override fun <T> get(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> violations
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "violations" -> QuotaFailure::violations
            else -> getPropertyInExtensions(fieldName)
        }
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1 -> QuotaFailure::violations
            else -> getPropertyInExtensions(fieldNumber)
        }
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "violations" -> {
                // Setting replaces the whole list: existing entries are dropped before the new
                // ones are added, and the cast expects a list of violations.
                this.violations.clear()
                this.violations.addAll(value as List<QuotaFailure.Violation>)
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> {
                this.violations.clear()
                this.violations.addAll(value as List<QuotaFailure.Violation>)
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

    override infix fun equals(other: QuotaFailure): Boolean {
        // Element-wise comparison, so the same violations in a different order are not equal.
        if (!this.violations.contentEquals(other.violations)) {
            return false
        }
        return true
    }

    override fun computeHashCode(): Int {
        // Mixes each entry in turn: times 37 plus the field number 1, then times 31 plus the
        // entry's hash, so the hash depends on order and count; an empty list gives just the class
        // hash.
        var result = javaClass.hashCode()
        for (item in this.violations) {
            result = result * 37 + 1
            result = result * 31 + item.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        this.violations.forEach {
            // Each violation is written as its own length-delimited entry under tag 10 (field 1,
            // wire type 2), in list order.
            writer.tag(10).message(it)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> {
                // Each occurrence of field 1 parses one new violation and appends it, so repeated
                // entries on the wire add up rather than replace one another.
                val item = QuotaFailure.Violation.newMutable().also { it.readFrom(reader) }
                this.violations.add(item)
            }
            else -> return false
        }
        return true
    }
}
