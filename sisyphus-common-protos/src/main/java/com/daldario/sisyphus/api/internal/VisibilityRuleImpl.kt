/*
 * Backs a mutable message with two string fields, selector (1) and restriction (2). Each field is
 * kept as a value plus a presence flag, so an unset field and one explicitly set to "" read the
 * same but report differently through hasSelector and hasRestriction. Access by name or number
 * dispatches onto those pairs, and other names and numbers go to the extension helpers. readField,
 * writeFields, mergeWith and cloneMutable move the fields through the wire format the same way the
 * Visibility message does.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.VisibilityRule
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import java.io.ByteArrayInputStream

@InternalProtoApi
internal class VisibilityRuleImpl : AbstractMutableMessage<VisibilityRule, MutableVisibilityRule>(), MutableVisibilityRule {
    /**
     * Unset reads as "", and any assignment, including "", marks the field present, which is what
     * writeFields checks.
     */
    override var selector: String
        get() = if (_hasSelector) {
            this.selectorValue
        } else {
            ""
        }
        set(value) {
            this.selectorValue = value
            this._hasSelector = true
        }

    private var selectorValue: String = ""

    private var _hasSelector: Boolean = false

    override fun hasSelector(): Boolean {
        return this._hasSelector
    }

    override fun clearSelector(): String? {
        // Null means the field was unset; an explicitly set "" comes back as "".
        if (!hasSelector()) return null
        val old = this.selector
        this.selector = ""
        // Must follow the assignment above, because the setter turns the flag back on.
        this._hasSelector = false
        return old
    }

    override var restriction: String
        get() = if (_hasRestriction) {
            this.restrictionValue
        } else {
            ""
        }
        set(value) {
            this.restrictionValue = value
            this._hasRestriction = true
        }

    private var restrictionValue: String = ""

    private var _hasRestriction: Boolean = false

    override fun hasRestriction(): Boolean {
        return this._hasRestriction
    }

    override fun clearRestriction(): String? {
        if (!hasRestriction()) return null
        val old = this.restriction
        this.restriction = ""
        this._hasRestriction = false
        return old
    }

    override fun support(): MessageSupport<VisibilityRule, MutableVisibilityRule> {
        return VisibilityRule
    }

    override fun mergeWith(other: VisibilityRule?) {
        if (other == null) {
            return
        }
        val bytes = other.toProto()
        // Only fields present in other are serialized, so the merge overwrites selector or
        // restriction where other has them set and keeps this instance's values where it does not.
        this.readFrom(Reader(ByteArrayInputStream(bytes)), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableVisibilityRule {
        return VisibilityRuleImpl().apply {
            mergeWith(this@VisibilityRuleImpl)
        }
    }

    override fun clear() {
        clearSelector()
        clearRestriction()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "selector" -> clearSelector()
            "restriction" -> clearRestriction()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearSelector()
            2 -> clearRestriction()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "selector" -> selector as T
            "restriction" -> restriction as T
            else -> getFieldInExtensions(fieldName)
        }
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> selector as T
            2 -> restriction as T
            else -> getFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "selector" -> selector = value as String
            "restriction" -> restriction = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> selector = value as String
            2 -> restriction = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "selector" -> hasSelector()
            "restriction" -> hasRestriction()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasSelector()
            2 -> hasRestriction()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equalsMessage(other: VisibilityRule): Boolean {
        // Compares values through the getters, so an unset field equals one set to ""; presence
        // flags take no part.
        if (!(this.selector == other.selector)) {
            return false
        }
        if (!(this.restriction == other.restriction)) {
            return false
        }
        return true
    }

    override fun computeHashCode(): Int {
        var result = this.javaClass.hashCode()
        // mixes in the field number and value of every non-empty field
        if (this.selector.isNotEmpty()) {
            result = result * 37 + 1
            result = result * 31 + this.selector.hashCode()
        }
        if (this.restriction.isNotEmpty()) {
            result = result * 37 + 2
            result = result * 31 + this.restriction.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        if (hasSelector()) {
            // Tag 10 is field 1 with wire type 2, and tag 18 is field 2 with wire type 2 (2 * 8 +
            // 2); an explicitly set "" is still written.
            writer.tag(10).string(selector)
        }
        if (hasRestriction()) {
            writer.tag(18).string(restriction)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> {
                // Goes through the setter, so a decoded field is marked present. If field 1
                // appears twice, the later value wins, and wire is not checked.
                this.selector = reader.string()
                return true
            }
            2 -> {
                this.restriction = reader.string()
                return true
            }
        }
        return false
    }
}
