/*
 * Implements a mutable protobuf message: a repeated list of Violation sub-messages, each holding
 * three optional strings. The name-keyed and number-keyed accessors route known fields to the
 * typed properties and pass any other key to the extension handlers inherited from
 * AbstractMutableMessage. Merging and cloning go through serialization: the source is encoded with
 * toProto and read back into this instance, and readField decodes the field numbers it knows.
 * writeFields emits the same tags that readField accepts, so an encode and decode round trip keeps
 * every present field.
 */
package com.daldario.sisyphus.rpc.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.rpc.PreconditionFailure
import com.daldario.sisyphus.rpc.internal.MutablePreconditionFailure.MutableViolation

@InternalProtoApi
class PreconditionFailureImpl : AbstractMutableMessage<PreconditionFailure, MutablePreconditionFailure>(), MutablePreconditionFailure {
    /**
     * Order matters: elements are encoded in list order, and equality and hashing both depend on
     * it. Duplicates are allowed.
     */
    override val violations: MutableList<PreconditionFailure.Violation> = mutableListOf()

    /**
     * A repeated field has no separate presence flag, so an empty list counts as absent.
     */
    override fun hasViolations(): Boolean {
        return violations.isNotEmpty()
    }

    /**
     * Copies the list before clearing it, so the caller keeps the removed elements. On an empty
     * list it returns an empty list, not null, unlike the Violation clear methods.
     */
    override fun clearViolations(): List<PreconditionFailure.Violation> {
        return violations.toList().also { violations.clear() }
    }

    override fun support(): MessageSupport<PreconditionFailure, MutablePreconditionFailure> {
        return PreconditionFailure.Companion
    }

    override fun mergeWith(other: PreconditionFailure?) {
        if (other == null) {
            return
        }
        // Because readField appends, merging adds the other message's violations after the
        // existing ones rather than replacing them: 2 existing plus 3 incoming gives 5.
        val proto = other.toProto()
        readFrom(Reader(proto.inputStream()), proto.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutablePreconditionFailure {
        // The clone gets freshly decoded Violation objects through mergeWith, so later changes to
        // the clone's elements do not touch this instance's list.
        return PreconditionFailureImpl().also {
            it.mergeWith(this)
        }
    }

    override fun clear() {
        clearViolations()
    }

    /**
     * The cast to T is unchecked because of erasure, so asking for the wrong type fails where the
     * caller uses the value, not here.
     */
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "violations" -> violations
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            // 1 is the field number of violations and matches the tag 10 used in writeFields.
            1 -> violations
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    /**
     * Returns the removed list so the generic clear path reports what it dropped.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "violations" -> clearViolations()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearViolations()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "violations" -> hasViolations()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasViolations()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "violations" -> {
                // Setting replaces the whole list rather than appending. The cast checks only that
                // value is a Collection, not the type of its elements.
                violations.clear()
                violations += value as Collection<PreconditionFailure.Violation>
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> {
                violations.clear()
                violations += value as Collection<PreconditionFailure.Violation>
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun equalsMessage(other: PreconditionFailure): Boolean {
        // Only the violations list takes part in this comparison.
        if (!violations.contentEquals(other.violations)) return false
        return true
    }

    override fun computeHashCode(): Int {
        // The hash starts from the class, then each element mixes in field number 1 and its own
        // hash, so order changes the result. For one element with hash h and seed s, the result is
        // ((s*37)+1)*31+h, with Int overflow wrapping. An empty list yields just the class hash.
        var result = javaClass.hashCode()
        for (violation in violations) {
            result = (result * 37) + 1
            result = (result * 31) + violation.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        // Tag 10: field 1, length-delimited
        violations.forEach {
            // Each element is written as its own tagged record, so an empty list writes nothing.
            writer.tag(10).message(it)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            // Each occurrence of field 1 appends one newly decoded Violation. The wire type is not
            // checked. Returning false marks the field as not handled here.
            1 -> violations += PreconditionFailure.Violation.newMutable().also { it.readFrom(reader) }
            else -> return false
        }
        return true
    }

    @InternalProtoApi
    class ViolationImpl : AbstractMutableMessage<PreconditionFailure.Violation, MutableViolation>(), MutableViolation {
        private var _type: String = ""
        private var _hasType: Boolean = false
        private var _subject: String = ""
        private var _hasSubject: Boolean = false
        private var _description: String = ""
        private var _hasDescription: Boolean = false
        override var type: String
            get() = if (_hasType) _type else ""
            set(value) {
                _type = value
                _hasType = true
            }

        override fun hasType(): Boolean {
            return _hasType
        }

        /**
         * Returns the previous value, or null if unset. Assigning "" through the setter sets the
         * flag to true, so the flag must be reset afterwards. The same pattern applies to subject
         * and description.
         */
        override fun clearType(): String? {
            if (!hasType()) return null
            return type.also {
                type = ""
                _hasType = false
            }
        }

        override var subject: String
            get() = if (_hasSubject) _subject else ""
            set(value) {
                _subject = value
                _hasSubject = true
            }

        override fun hasSubject(): Boolean {
            return _hasSubject
        }

        override fun clearSubject(): String? {
            if (!hasSubject()) return null
            return subject.also {
                subject = ""
                _hasSubject = false
            }
        }

        override var description: String
            get() = if (_hasDescription) _description else ""
            set(value) {
                _description = value
                _hasDescription = true
            }

        override fun hasDescription(): Boolean {
            return _hasDescription
        }

        override fun clearDescription(): String? {
            if (!hasDescription()) return null
            return description.also {
                description = ""
                _hasDescription = false
            }
        }

        override fun support(): MessageSupport<PreconditionFailure.Violation, MutableViolation> {
            return PreconditionFailure.Violation.Companion
        }

        /**
         * Only present fields are encoded, so each field present in other overwrites ours, and
         * each field absent in other leaves ours unchanged.
         */
        override fun mergeWith(other: PreconditionFailure.Violation?) {
            if (other == null) {
                return
            }
            val proto = other.toProto()
            readFrom(Reader(proto.inputStream()), proto.size)
        }

        @InternalProtoApi
        override fun cloneMutable(): MutableViolation {
            return ViolationImpl().also {
                it.mergeWith(this)
            }
        }

        override fun clear() {
            // Each clear call is a no-op for a field that is already unset.
            clearType()
            clearSubject()
            clearDescription()
        }

        override fun <T> getFieldInCurrent(fieldName: String): T {
            return when (fieldName) {
                "type" -> type
                "subject" -> subject
                "description" -> description
                else -> getFieldInExtensions(fieldName)
            } as T
        }

        override fun <T> getFieldInCurrent(fieldNumber: Int): T {
            return when (fieldNumber) {
                1 -> type
                2 -> subject
                3 -> description
                else -> getFieldInExtensions(fieldNumber)
            } as T
        }

        override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName) {
                "type" -> clearType()
                "subject" -> clearSubject()
                "description" -> clearDescription()
                else -> clearFieldInExtensions(fieldName)
            }
        }

        override fun clearFieldInCurrent(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                1 -> clearType()
                2 -> clearSubject()
                3 -> clearDescription()
                else -> clearFieldInExtensions(fieldNumber)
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

        override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
            return when (fieldNumber) {
                1 -> hasType()
                2 -> hasSubject()
                3 -> hasDescription()
                else -> hasFieldInExtensions(fieldNumber)
            }
        }

        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName) {
                "type" -> type = value as String
                "subject" -> subject = value as String
                "description" -> description = value as String
                else -> setFieldInExtensions(fieldName, value)
            }
        }

        override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                1 -> type = value as String
                2 -> subject = value as String
                3 -> description = value as String
                else -> setFieldInExtensions(fieldNumber, value)
            }
        }

        override fun equalsMessage(other: PreconditionFailure.Violation): Boolean {
            // Compares through the getters, so an unset field and one explicitly set to "" are
            // equal even though their has-flags differ.
            if (type != other.type) return false
            if (subject != other.subject) return false
            if (description != other.description) return false
            return true
        }

        override fun computeHashCode(): Int {
            var result = javaClass.hashCode()
            // Only non-empty fields contribute. Each mixes in its field number (1, 2, 3) before its
            // value.
            if (type.isNotEmpty()) {
                result = (result * 37) + 1
                result = (result * 31) + type.hashCode()
            }
            if (subject.isNotEmpty()) {
                // Example: with only subject set to "x", the result is ((seed*37)+2)*31 +
                // "x".hashCode(). Because empty fields are skipped here and compared as "" in
                // equalsMessage, equal messages hash equally.
                result = (result * 37) + 2
                result = (result * 31) + subject.hashCode()
            }
            if (description.isNotEmpty()) {
                result = (result * 37) + 3
                result = (result * 31) + description.hashCode()
            }
            return result
        }

        override fun writeFields(writer: Writer) {
            // Tags 10, 18, 26: fields 1, 2, 3, length-delimited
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
                // The wire type is not checked. A repeated tag overwrites the earlier value, so
                // the last occurrence wins.
                1 -> type = reader.string()
                2 -> subject = reader.string()
                3 -> description = reader.string()
                else -> return false
            }
            return true
        }
    }
}
