/*
 * Holds a mutable protobuf message with one nested message field, common, which counts as present
 * exactly when it is non-null. The generic name- and number-based accessors route field 1 to that
 * property and hand anything else to the extension methods. Merging and cloning serialize the
 * source and read the bytes back, so they share writeFields and readField. Reading field 1 always
 * builds a fresh nested message.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.CommonLanguageSettings
import com.daldario.sisyphus.api.PythonSettings
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer

@com.daldario.sisyphus.protobuf.InternalProtoApi
internal class PythonSettingsImpl : AbstractMutableMessage<PythonSettings, MutablePythonSettings>(), MutablePythonSettings {

    /**
     * There is no separate flag: null means unset, so assigning null clears the field.
     */
    override var common: CommonLanguageSettings? = null

    override fun hasCommon(): Boolean {
        return common != null
    }

    /**
     * Returns the previous value, or null if unset. also captures the value before it is nulled.
     */
    override fun clearCommon(): CommonLanguageSettings? = common.also {
        if (hasCommon()) {
            common = null
        }
    }

    override fun support(): MessageSupport<PythonSettings, MutablePythonSettings> {
        return PythonSettings.Companion
    }

    /**
     * Round-trips other through bytes. A present common in other replaces the one here rather than
     * being merged field by field, because readField builds a new instance.
     */
    override fun mergeWith(other: PythonSettings?) {
        if (other == null) {
            return
        }

        val bytes = other.toProto()
        readFrom(Reader(bytes.inputStream()), bytes.size)
    }

    @com.daldario.sisyphus.protobuf.InternalProtoApi
    override fun cloneMutable(): MutablePythonSettings {
        // Copies by merging this into an empty instance, so the clone gets its own nested common
        // decoded from bytes, not a shared reference.
        val clone = PythonSettingsImpl()
        clone.mergeWith(this)
        return clone
    }

    override fun clear() {
        clearCommon()
    }

    override fun clearFieldInCurrent(fieldName: kotlin.String): Any? {
        return when (fieldName) {
            "common" -> this.clearCommon()
            else -> this.clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> this.clearCommon()
            else -> this.clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: kotlin.String): T {
        return when (fieldName) {
            "common" -> this.common
            else -> this.getFieldInExtensions(fieldName)
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> this.common
            else -> this.getFieldInExtensions(fieldNumber)
        } as T
    }

    /**
     * A null value is accepted and clears common; a value of another type makes the cast throw.
     */
    override fun <T> setFieldInCurrent(fieldName: kotlin.String, value: T) {
        when (fieldName) {
            "common" -> this.common = value as CommonLanguageSettings?
            else -> this.setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.common = value as CommonLanguageSettings?
            else -> this.setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: kotlin.String): Boolean {
        return when (fieldName) {
            "common" -> this.hasCommon()
            else -> this.hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> this.hasCommon()
            else -> this.hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * != on nullable operands treats two nulls as equal and otherwise calls equals, so two unset
     * fields compare equal.
     */
    override fun equalsMessage(other: PythonSettings): Boolean {
        if (this.common != other.common) {
            return false
        }
        return true
    }

    override fun computeHashCode(): Int {
        var result = this.javaClass.hashCode()
        if (hasCommon()) {
            result = result * 37 + 1
            // hasCommon has just confirmed that common is non-null, which the !! relies on.
            result = result * 31 + common!!.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        if (this.hasCommon()) {
            // 0xa tags field 1 as length-delimited, the wire type used for nested messages.
            writer.tag(0xa).message(common)
        }
    }

    @com.daldario.sisyphus.protobuf.InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            // The nested message is read from the same reader into a newly created instance. A
            // repeated field 1 replaces any earlier value instead of merging into it.
            1 -> common = CommonLanguageSettings.newMutable().apply { readFrom(reader) }
            else -> return false
        }
        return true
    }
}
