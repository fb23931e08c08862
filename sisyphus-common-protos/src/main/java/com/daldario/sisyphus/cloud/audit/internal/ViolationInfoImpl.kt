/*
 * Mutable ViolationInfo message with three string fields and one PolicyType enum, each paired with
 * a presence flag that getters, clear methods, serialization and the generic accessors all
 * consult. Fields are reached directly or through name- and number-keyed accessors, which pass
 * unknown keys on to extension handling. Merging and cloning go through the wire format: another
 * message is serialized with toProto and replayed into this one, so writeFields and readField must
 * agree on field numbers 1 to 4. Equality and hashing look only at visible values, not at
 * presence.
 */
package com.daldario.sisyphus.cloud.audit.internal

import com.daldario.sisyphus.cloud.audit.ViolationInfo
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer

import java.io.ByteArrayInputStream

/**
 * Mutable form of ViolationInfo. Each field has a presence flag beside its value. An unset field
 * reads as its default, and only set fields are written to the wire.
 */
@InternalProtoApi
internal class ViolationInfoImpl : AbstractMutableMessage<ViolationInfo, MutableViolationInfo>(), MutableViolationInfo {

    private var _hasConstraint: Boolean = false

    override var constraint: String = ""
        get() = if (this._hasConstraint) field else ""
        set(value) {
            // Assigning any value, including "", marks the field present, so an explicitly set
            // empty string is still written by writeFields.
            field = value
            this._hasConstraint = true
        }

    private var _hasErrorMessage: Boolean = false

    override var errorMessage: String = ""
        get() = if (this._hasErrorMessage) field else ""
        set(value) {
            field = value
            this._hasErrorMessage = true
        }

    private var _hasCheckedValue: Boolean = false

    override var checkedValue: String = ""
        get() = if (this._hasCheckedValue) field else ""
        set(value) {
            field = value
            this._hasCheckedValue = true
        }

    private var _hasPolicyType: Boolean = false

    override var policyType: ViolationInfo.PolicyType = ViolationInfo.PolicyType()
        get() = if (this._hasPolicyType) field else ViolationInfo.PolicyType()
        set(value) {
            field = value
            this._hasPolicyType = true
        }

    override fun hasConstraint(): Boolean {
        return this._hasConstraint
    }

    /**
     * Returns the prior value, or null when the field was unset, so callers can tell a set empty
     * string from a field never set.
     */
    override fun clearConstraint(): String? {
        if (!this.hasConstraint()) {
            return null
        }

        val it = this.constraint
        // The setter turns the flag back on, so the flag must be reset after this assignment;
        // swapping the two lines would leave the field marked present.
        this.constraint = ""
        this._hasConstraint = false
        return it
    }

    override fun hasErrorMessage(): Boolean {
        return this._hasErrorMessage
    }

    override fun clearErrorMessage(): String? {
        if (!this.hasErrorMessage()) {
            return null
        }

        val it = this.errorMessage
        this.errorMessage = ""
        this._hasErrorMessage = false
        return it
    }

    override fun hasCheckedValue(): Boolean {
        return this._hasCheckedValue
    }

    override fun clearCheckedValue(): String? {
        if (!this.hasCheckedValue()) {
            return null
        }

        val it = this.checkedValue
        this.checkedValue = ""
        this._hasCheckedValue = false
        return it
    }

    override fun hasPolicyType(): Boolean {
        return this._hasPolicyType
    }

    override fun clearPolicyType(): ViolationInfo.PolicyType? {
        if (!this.hasPolicyType()) {
            return null
        }

        val it = this.policyType
        // Same order as clearConstraint: reset to a fresh default PolicyType, then drop the flag
        // the setter just raised.
        this.policyType = ViolationInfo.PolicyType()
        this._hasPolicyType = false
        return it
    }

    override fun support(): MessageSupport<ViolationInfo, MutableViolationInfo> {
        return ViolationInfo.Companion
    }

    override fun mergeWith(other: ViolationInfo?) {
        // A null argument is a no-op. Otherwise other's bytes are parsed into this message;
        // readField assigns through the setters, so each decoded field replaces the value here and
        // is marked set, while fields absent from the bytes keep their current values.
        if (other == null) return
        val bytes = other.toProto()
        this.readFrom(Reader(ByteArrayInputStream(bytes)), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableViolationInfo {
        // The copy is built by a wire round trip through mergeWith, so it carries this message's
        // set fields and their presence.
        val result = ViolationInfoImpl()
        result.mergeWith(this)
        return result
    }

    override fun clear() {
        // Each clear call's returned old value is dropped; afterwards all four has methods report
        // false.
        this.clearConstraint()
        this.clearErrorMessage()
        this.clearCheckedValue()
        this.clearPolicyType()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        // Accepts both the snake_case proto name and the camelCase Kotlin name; constraint has one
        // spelling because both forms coincide.
        return when(fieldName) {
            "policy_type", "policyType" -> clearPolicyType()
            "error_message", "errorMessage" -> clearErrorMessage()
            "checked_value", "checkedValue" -> clearCheckedValue()
            "constraint" -> clearConstraint()
            else -> this.clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        // These numbers must stay in step with the tags in writeFields and the cases in readField.
        return when (fieldNumber) {
            1 -> clearConstraint()
            2 -> clearErrorMessage()
            3 -> clearCheckedValue()
            4 -> clearPolicyType()
            else -> this.clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        // Values come from the getters, so unset fields return defaults; with type erasure a wrong
        // T surfaces as a ClassCastException where the caller uses the result.
        return when(fieldName) {
            "policy_type", "policyType" -> policyType as T
            "error_message", "errorMessage" -> errorMessage as T
            "checked_value", "checkedValue" -> checkedValue as T
            "constraint" -> constraint as T
            else -> this.getFieldInExtensions(fieldName)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> constraint as T
            2 -> errorMessage as T
            3 -> checkedValue as T
            4 -> policyType as T
            else -> this.getFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        // A value of the wrong type throws ClassCastException here; a successful assignment marks
        // the field present.
        when(fieldName) {
            "policy_type", "policyType" -> policyType = value as ViolationInfo.PolicyType
            "error_message", "errorMessage" -> errorMessage = value as String
            "checked_value", "checkedValue" -> checkedValue = value as String
            "constraint" -> constraint = value as String
            else -> this.setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> constraint = value as String
            2 -> errorMessage = value as String
            3 -> checkedValue = value as String
            4 -> policyType = value as ViolationInfo.PolicyType
            else -> this.setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when(fieldName) {
            "policy_type", "policyType" -> hasPolicyType()
            "error_message", "errorMessage" -> hasErrorMessage()
            "checked_value", "checkedValue" -> hasCheckedValue()
            "constraint" -> hasConstraint()
            else -> this.hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasConstraint()
            2 -> hasErrorMessage()
            3 -> hasCheckedValue()
            4 -> hasPolicyType()
            else -> this.hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares getter values, so an unset field and one explicitly set to its default count as
     * equal; presence plays no part.
     */
    override fun equalsMessage(other: ViolationInfo): Boolean {
        if (this.constraint != other.constraint) {
            return false
        }

        if (this.errorMessage != other.errorMessage) {
            return false
        }

        if (this.checkedValue != other.checkedValue) {
            return false
        }

        if (this.policyType != other.policyType) {
            return false
        }

        return true
    }

    override fun computeHashCode(): Int {
        // Only fields whose value differs from the default contribute, matching equalsMessage.
        // Each one mixes in its field number before its value, so
        // equal values in different fields usually hash differently.
        var hash = javaClass.hashCode()
        if (constraint != "") {
            hash = (hash * 37) + 1
            hash = (hash * 31) + constraint.hashCode()
        }
        if (errorMessage != "") {
            hash = (hash * 37) + 2
            hash = (hash * 31) + errorMessage.hashCode()
        }
        if (checkedValue != "") {
            hash = (hash * 37) + 3
            hash = (hash * 31) + checkedValue.hashCode()
        }
        if (policyType != ViolationInfo.PolicyType()) {
            hash = (hash * 37) + 4
            hash = (hash * 31) + policyType.hashCode()
        }
        return hash
    }

    override fun writeFields(writer: Writer) {
        // Each tag is the field number shifted left three bits, ORed with the wire type: 10 =
        // 1<<3|2, and 18 and 26 likewise, for length-delimited strings, while 32 = 4<<3|0 is a
        // varint for the enum. An unset field is omitted even though its getter returns a default.
        if (this.hasConstraint()) {
            writer.tag(10).string(this.constraint)
        }

        if (this.hasErrorMessage()) {
            writer.tag(18).string(this.errorMessage)
        }

        if (this.hasCheckedValue()) {
            writer.tag(26).string(this.checkedValue)
        }

        if (this.hasPolicyType()) {
            writer.tag(32).enum(this.policyType)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // The wire type argument is not checked; the field number alone picks the decoder, and
        // false for any other number leaves that field to the caller.
        when (field) {
            1 -> this.constraint = reader.string()
            2 -> this.errorMessage = reader.string()
            3 -> this.checkedValue = reader.string()
            // The enum arrives as a raw int32 and is wrapped by the PolicyType constructor.
            4 -> this.policyType = ViolationInfo.PolicyType(reader.int32())
            else -> return false
        }

        return true
    }
}
