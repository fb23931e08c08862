package com.daldario.sisyphus.cloud.audit.internal

import com.daldario.sisyphus.cloud.audit.OrgPolicyViolationInfo
import com.daldario.sisyphus.cloud.audit.PolicyViolationInfo
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import java.io.ByteArrayInputStream

/**
 * Implementation for [PolicyViolationInfo].
 */
@InternalProtoApi
class PolicyViolationInfoImpl : AbstractMutableMessage<PolicyViolationInfo, MutablePolicyViolationInfo>(), MutablePolicyViolationInfo {

    /**
     * Copy fields from other message.
     *
     * @param other Message which fields will be copied.
     */
    override fun mergeWith(other: PolicyViolationInfo?) {
        // A null source leaves this message unchanged.
        if (other == null) return
        // Merging goes through the wire form, so every field is decoded again rather than copied
        // by reference.
        val bytes = other.toProto()
        // The length bounds the read to exactly this one serialized message. Because readField
        // assigns, a set field 1 in the source replaces the current value instead of merging into
        // it.
        this.readFrom(Reader(ByteArrayInputStream(bytes)), bytes.size)
    }

    /**
     * Returns mutable copy of this message.
     *
     * @return Mutable copy of this message.
     */
    @InternalProtoApi
    override fun cloneMutable(): MutablePolicyViolationInfo {
        // The clone decodes its own nested message instance, so later edits to the clone never
        // reach this message through that field.
        val clone = PolicyViolationInfoImpl()
        clone.mergeWith(this)
        return clone
    }

    /**
     * Clear all fields in current message.
     */
    override fun clear() {
        // Only field 1 exists. Values held through the extension setters are not touched here.
        this.clearOrgPolicyViolationInfo()
    }

    /**
     * Clear field in this message. [fieldName] can be original proto field name, or java field name,
     * or accessor name. Return value of this field after cleared.
     *
     * @param fieldName Name of clear field.
     * @return Value of field after cleared.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
        "org_policy_violation_info", "orgPolicyViolationInfo" -> this.clearOrgPolicyViolationInfo()
        else -> this.clearFieldInExtensions(fieldName)
    }

    /**
     * Clear field in this message. [fieldNumber] is proto field number.
     * Return value of this field after cleared.
     *
     * @param fieldNumber Number of clear field.
     * @return Value of field after cleared.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? = when (fieldNumber) {
        // Field number 1 must agree with the number in readField and with tag 10 in writeFields.
        1 -> this.clearOrgPolicyViolationInfo()
        else -> this.clearFieldInExtensions(fieldNumber)
    }

    /**
     * Get value of field in current message. [fieldName] can be original proto field name, or java field name, or accessor name.
     *
     * @param fieldName Name of get field.
     * @return Value of field.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
        "org_policy_violation_info", "orgPolicyViolationInfo" -> this.orgPolicyViolationInfo
        else -> this.getFieldInExtensions(fieldName)
    } as T

    /**
     * Get value of field in current message. [fieldNumber] is proto field number.
     *
     * @param fieldNumber Number of get field.
     * @return Value of field.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T = when (fieldNumber) {
        1 -> this.orgPolicyViolationInfo
        else -> this.getFieldInExtensions(fieldNumber)
    } as T

    /**
     * Set value of field in current message. [fieldName] can be original proto field name, or java field name, or accessor name.
     *
     * @param fieldName Name of set field.
     * @param value New value of field.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        // Both the proto name and the camel-case name are accepted. Any other name goes to the
        // extension lookup.
        when (fieldName) {
            "org_policy_violation_info", "orgPolicyViolationInfo" -> this.orgPolicyViolationInfo = value as OrgPolicyViolationInfo?
            else -> this.setFieldInExtensions(fieldName, value)
        }
    }

    /**
     * Set value of field in current message. [fieldNumber] is proto field number.
     *
     * @param fieldNumber Number of set field.
     * @param value New value of field.
     */
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            // A value of another type fails this cast with a ClassCastException.
            1 -> this.orgPolicyViolationInfo = value as OrgPolicyViolationInfo?
            else -> this.setFieldInExtensions(fieldNumber, value)
        }
    }

    /**
     * Check field has value in current message. [fieldName] can be original proto field name, or java field name, or accessor name.
     *
     * @param fieldName Name of checked field.
     * @return Whether this field has value.
     */
    override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
        "org_policy_violation_info", "orgPolicyViolationInfo" -> this.hasOrgPolicyViolationInfo()
        else -> this.hasFieldInExtensions(fieldName)
    }

    /**
     * Check field has value in current message. [fieldNumber] is proto field number.
     *
     * @param fieldNumber Number of checked field.
     * @return Whether this field has value.
     */
    override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when (fieldNumber) {
        1 -> this.hasOrgPolicyViolationInfo()
        else -> this.hasFieldInExtensions(fieldNumber)
    }

    /**
     * Compare fields in [other] and current message.
     *
     * @return Is fields in [other] equals fields in current message.
     */
    override fun equalsMessage(other: PolicyViolationInfo): Boolean {
        // Only field 1 is compared; extension values play no part in equality.
        if (this.orgPolicyViolationInfo != other.orgPolicyViolationInfo) return false
        return true
    }

    /**
     * Compute hash code of fields in current message.
     *
     * @return Hash code of fields in current message.
     */
    override fun computeHashCode(): Int {
        // Seeding with the class hash means an empty message hashes to that seed alone, and other
        // message types with equal contents differ.
        var result = this.javaClass.hashCode()
        if (this.hasOrgPolicyViolationInfo()) {
            // Mixing in the field number keeps a set field distinct from an unset one even when
            // the nested hash is 0.
            result = 37 * result + 1
            result = 31 * result + this.orgPolicyViolationInfo!!.hashCode()
        }
        return result
    }

    /**
     * Write fields to [writer].
     */
    override fun writeFields(writer: Writer) {
        if (this.hasOrgPolicyViolationInfo()) {
            // Tag 10 is (1 << 3) | 2: field 1 with the length-delimited wire type.
            writer.tag(10).message(this.orgPolicyViolationInfo)
        }
    }

    /**
     * Read field from [reader].
     */
    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // The wire type is not checked; field 1 is always read as an embedded message.
        when (field) {
            1 -> {
                val value = OrgPolicyViolationInfo.newMutable()
                value.readFrom(reader)
                // Each occurrence of field 1 replaces the value from any earlier one.
                this.orgPolicyViolationInfo = value as OrgPolicyViolationInfo
            }
            else -> return false
        }
        // Returning false tells the caller that this message did not consume the field.
        return true
    }

    /**
     * [MessageSupport] of current message.
     */
    override fun support(): MessageSupport<PolicyViolationInfo, MutablePolicyViolationInfo> = PolicyViolationInfo

    /**
     * [PolicyViolationInfo]'s ORG_POLICY_VIOLATION_INFO orgPolicyViolationInfo.
     */
    override var orgPolicyViolationInfo: OrgPolicyViolationInfo? = null

    /**
     * Returns whether field orgPolicyViolationInfo has been set.
     */
    override fun hasOrgPolicyViolationInfo() = this.orgPolicyViolationInfo != null

    /**
     * Clear field orgPolicyViolationInfo and returns its value.
     */
    override fun clearOrgPolicyViolationInfo(): OrgPolicyViolationInfo? = if (this.hasOrgPolicyViolationInfo()) {
        // The old value is captured before the field is nulled, so the caller receives what was
        // cleared.
        val value = this.orgPolicyViolationInfo
        value.apply {
            this@PolicyViolationInfoImpl.orgPolicyViolationInfo = null
        }
    } else {
        null
    }
}
