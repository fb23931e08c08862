/*
 * Holds one rule of the system parameter message as a mutable protobuf object: a selector string
 * with its own presence flag, and a repeated list of SystemParameter messages. The generic
 * accessors send field names, or the numbers 1 and 2, to the typed members and pass anything else
 * to the extension handlers. Serialization writes only the fields that are present. Merging and
 * cloning both make a byte round trip through toProto and readFrom, so they follow the same rules
 * as readField.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.SystemParameter
import com.daldario.sisyphus.api.SystemParameterRule
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.reflect.uncheckedCast

@InternalProtoApi
class SystemParameterRuleImpl :
    AbstractMutableMessage<SystemParameterRule, MutableSystemParameterRule>(),
    MutableSystemParameterRule {

    /**
     * Whether [selector] has been explicitly set.
     */
    private var _hasSelector: Boolean = false

    override var selector: String = ""
        get() {
            // Reads as empty while the flag is unset, whatever value the backing field still
            // holds.
            return field.takeIf { _hasSelector } ?: ""
        }
        set(value) {
            field = value
            // Any assignment marks the field as present, an empty string included, so after
            // selector = "" hasSelector() returns true.
            _hasSelector = true
        }

    /**
     * The same list instance is kept for the object's whole life and is only cleared or refilled,
     * never replaced; an empty list counts as absent.
     */
    override val parameters: MutableList<SystemParameter> = mutableListOf()

    override fun hasSelector(): Boolean {
        return _hasSelector
    }

    override fun clearSelector(): String? {
        if (!hasSelector()) {
            return null
        }

        val oldValue = selector
        selector = ""
        // This must come after the assignment above, because the setter turns the flag back on.
        _hasSelector = false

        return oldValue
    }

    override fun hasParameters(): Boolean {
        return parameters.isNotEmpty()
    }

    override fun clearParameters(): MutableList<SystemParameter> {
        // The list is copied before it is cleared, or the caller would get back the same now-empty
        // list; if nothing was set, the result is an empty list rather than null.
        val oldValue = parameters.toMutableList()

        parameters.clear()

        return oldValue
    }

    override fun support(): MessageSupport<SystemParameterRule, MutableSystemParameterRule> {
        return SystemParameterRule
    }

    override fun mergeWith(other: SystemParameterRule?) {
        if (other == null) {
            return
        }

        val bytes = other.toProto()
        // Reading the other message's bytes into this one replaces the selector only when the
        // other has one, and appends its parameters: merging parameters [a] with [b] gives [a, b].
        readFrom(Reader(bytes.inputStream()), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableSystemParameterRule {
        // The copy is built by serializing this message and reading it back, so it shares neither
        // the list nor its elements with the original.
        return SystemParameterRuleImpl().also { it.mergeWith(this) }
    }

    override fun clear() {
        clearSelector()
        clearParameters()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "selector" -> clearSelector()
            "parameters" -> clearParameters()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearSelector()
            2 -> clearParameters()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "selector" -> selector
            "parameters" -> parameters
            else -> getFieldInExtensions(fieldName)
        }.uncheckedCast()
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> selector
            2 -> parameters
            else -> getFieldInExtensions(fieldNumber)
        }.uncheckedCast()
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "selector" -> selector = value.uncheckedCast()
            "parameters" -> {
                // This replaces the old entries rather than adding to them: the list is emptied
                // first, then filled from the given collection.
                parameters.clear()
                parameters.addAll(value.uncheckedCast<Collection<SystemParameter>>())
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> selector = value.uncheckedCast()
            2 -> {
                parameters.clear()
                parameters.addAll(value.uncheckedCast<Collection<SystemParameter>>())
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "selector" -> hasSelector()
            "parameters" -> hasParameters()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasSelector()
            2 -> hasParameters()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equalsMessage(other: SystemParameterRule): Boolean {
        // The selector is compared through its getter, so an unset selector and one set to an
        // empty string count as equal here.
        if (selector != other.selector) {
            return false
        }
        if (!parameters.contentEquals(other.parameters)) {
            return false
        }

        return true
    }

    override fun computeHashCode(): Int {
        // Each present field mixes in its number with 37 and then its value with 31; parameters
        // are folded in list order, so the result depends on that order.
        var result = javaClass.hashCode()
        if (hasSelector()) {
            result = result * 37 + 1
            result = result * 31 + selector.hashCode()
        }
        for (value in parameters) {
            result = result * 37 + 2
            result = result * 31 + value.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        if (hasSelector()) {
            // Tag 10 is field 1 with the length-delimited wire type, (1 shl 3) or 2; it is written
            // only when the selector was set explicitly.
            writer.tag(10).string(selector)
        }

        parameters.forEach {
            // Tag 18 is field 2, (2 shl 3) or 2; each parameter is written as a separate repeated
            // entry.
            writer.tag(18).message(it)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // Returns false for any field number other than 1 or 2 and leaves that field to the
        // caller; true means the field was consumed. The wire type is not checked.
        when (field) {
            1 -> {
                // This goes through the setter, so a selector read from input counts as present
                // even when empty, and a later occurrence replaces an earlier one.
                selector = reader.string()
            }
            2 -> {
                // Each occurrence of field 2 is decoded into a new message and appended to the
                // list.
                val value = SystemParameter.newMutable()
                value.readFrom(reader)
                parameters.add(value)
            }
            else -> return false
        }

        return true
    }
}
