/*
 * Holds a mutable CppSettings message whose only field, number 1, is an optional
 * CommonLanguageSettings. Its presence is simply whether it is non-null. Access by name or number
 * handles "common" or 1, and passes anything else to the extension handlers. Writing emits the
 * field only when it is present. mergeWith and cloneMutable encode the source and read it back
 * through readField.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.CommonLanguageSettings
import com.daldario.sisyphus.api.CppSettings
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import java.io.ByteArrayInputStream

@InternalProtoApi
class CppSettingsImpl : AbstractMutableMessage<CppSettings, MutableCppSettings>(), MutableCppSettings {
    override var common: CommonLanguageSettings? = null

    override fun hasCommon(): Boolean {
        return common != null
    }

    /**
     * Returns the previous value, or null when none was set, and leaves the field null.
     */
    override fun clearCommon(): CommonLanguageSettings? {
        if (!hasCommon()) return null
        return common.also {
            common = null
        }
    }

    override fun support(): MessageSupport<CppSettings, MutableCppSettings> = CppSettings

    /**
     * readField replaces common with a freshly parsed value. So merging a source that has common
     * set overwrites this object's value instead of combining their contents.
     */
    override fun mergeWith(other: CppSettings?) {
        if (other == null) return
        val proto = other.toProto()
        readFrom(Reader(ByteArrayInputStream(proto)), proto.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableCppSettings {
        return CppSettingsImpl().apply {
            mergeWith(this@CppSettingsImpl)
        }
    }

    override fun clear() {
        clearCommon()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "common" -> clearCommon()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearCommon()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "common" -> common
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> common
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    /**
     * Because presence follows nullness, assigning null through either setter clears the field.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "common" -> common = value as CommonLanguageSettings?
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> common = value as CommonLanguageSettings?
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "common" -> hasCommon()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasCommon()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equalsMessage(other: CppSettings): Boolean {
        // The nested messages are compared with their own equality, so two absent values count as
        // equal.
        if (this.common != other.common) return false

        return true
    }

    override fun computeHashCode(): Int {
        var result = this.javaClass.hashCode()
        if (hasCommon()) {
            result = 37 * result + 1;
            // The non-null assertion is reached only after hasCommon returns true. When common is
            // absent, the result is just the class hash.
            result = 31 * result + this.common!!.hashCode();
        }

        return result
    }

    override fun writeFields(writer: Writer) {
        if (hasCommon()) {
            // Tag 10 is field 1 with the length-delimited wire type, (1 shl 3) or 2.
            writer.tag(10).message(common)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // Each occurrence of field 1 builds a new message, so when the field appears more than
        // once, the last one read is kept.
        when (field) {
            1 -> {
                val value = CommonLanguageSettings.newMutable()
                value.readFrom(reader)
                this.common = value
            }
            else -> return false
        }
        return true
    }
}
