/*
 * Backs a mutable message with one declared field, a repeated list of VisibilityRule entries at
 * number 1 named "rules", and routes any other field name or number to the extension helpers.
 * readField appends one decoded rule for each occurrence of field 1, and writeFields emits one
 * length-delimited entry per rule. mergeWith and cloneMutable both reuse that pair by serializing
 * one message and parsing the bytes into another.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Visibility
import com.daldario.sisyphus.api.VisibilityRule
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import java.io.ByteArrayInputStream

@InternalProtoApi
internal class VisibilityImpl : AbstractMutableMessage<Visibility, MutableVisibility>(), MutableVisibility {
    /**
     * Live backing list: getFieldInCurrent returns this same object, so edits made by a caller
     * change the message itself.
     */
    override val rules: MutableList<VisibilityRule> = mutableListOf()
    override fun hasRules(): Boolean {
        return rules.isNotEmpty()
    }

    override fun clearRules(): MutableList<VisibilityRule> {
        // Copied first because clear() would otherwise also empty the list handed back to the
        // caller.
        val old = rules.toMutableList()
        rules.clear()
        return old
    }

    override fun support(): MessageSupport<Visibility, MutableVisibility> {
        return Visibility
    }

    override fun mergeWith(other: Visibility?) {
        if (other == null) {
            return
        }
        // The merge serializes and then parses, so rules from other are appended after the ones
        // already here: 2 existing plus 3 incoming leaves 5.
        val bytes = other.toProto()
        this.readFrom(Reader(ByteArrayInputStream(bytes)), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableVisibility {
        return VisibilityImpl().apply {
            mergeWith(this@VisibilityImpl)
        }
    }

    override fun clear() {
        clearRules()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "rules" -> clearRules()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearRules()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "rules" -> rules as T
            else -> getFieldInExtensions(fieldName)
        }
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> rules as T
            else -> getFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "rules" -> {
                rules.clear()
                // Replaces the whole list; the cast only checks that value is a Collection, not
                // the type of its elements.
                rules.addAll(value as Collection<VisibilityRule>)
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> {
                rules.clear()
                rules.addAll(value as Collection<VisibilityRule>)
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "rules" -> hasRules()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasRules()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equalsMessage(other: Visibility): Boolean {
        if (!(this.rules contentEquals other.rules)) {
            return false
        }
        return true
    }

    override fun computeHashCode(): Int {
        var result = this.javaClass.hashCode()
        // mixes in the field number and value of every entry
        for (value in rules) {
            // For each rule the 37 step adds field number 1 and the 31 step adds the rule's hash,
            // so order matters and an empty list leaves only the class hash.
            result = result * 37 + 1
            result = result * 31 + value.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        rules.forEach {
            // Tag 10 is field 1 times 8 plus wire type 2 (length-delimited), and it is written
            // once per rule.
            writer.tag(10).message(it)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> {
                // wire is not checked, and any field number other than 1 falls through to return
                // false.
                rules.add(VisibilityRule.newMutable().apply { readFrom(reader) })
                return true
            }
        }
        return false
    }
}
