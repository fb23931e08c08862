/*
 * Holds the mutable state of a GoSettings message, whose only own field is common (number 1). It
 * offers typed access to that field, plus generic access by field name or number that hands
 * unknown names and numbers to the extension helpers. Merging, cloning and reading all go through
 * the protobuf wire form: mergeWith serializes the other message and feeds those bytes to
 * readFrom, which calls readField for each field, and writeFields produces the matching bytes.
 * equalsMessage and computeHashCode look at common alone.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.CommonLanguageSettings
import com.daldario.sisyphus.api.GoSettings
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer

@InternalProtoApi
internal class GoSettingsImpl : AbstractMutableMessage<GoSettings, MutableGoSettings>(), MutableGoSettings {
    override var common: CommonLanguageSettings? = null

    override fun hasCommon(): Boolean {
        return common != null
    }

    /**
     * Returns the removed value, or null when nothing was set.
     */
    override fun clearCommon(): CommonLanguageSettings? {
        if (!hasCommon()) {
            return null
        }

        val ret = common
        common = null
        return ret
    }

    override fun support(): MessageSupport<GoSettings, MutableGoSettings> = GoSettings.Companion

    /**
     * readField assigns a newly parsed message, so a common present in other replaces this one
     * rather than merging into it; if other has no common, the current value stays.
     */
    override fun mergeWith(other: GoSettings?) {
        if (other == null) {
            return
        }
        val proto = other.toProto()
        readFrom(Reader(proto.inputStream()), proto.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableGoSettings {
        val ret = GoSettingsImpl()
        ret.mergeWith(this)
        return ret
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

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "common" -> common as T
            else -> getFieldInExtensions(fieldName)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> common as T
            else -> getFieldInExtensions(fieldNumber)
        }
    }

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

    override fun equalsMessage(other: GoSettings): Boolean {
        if (common != other.common) {
            return false
        }

        return true
    }

    override fun computeHashCode(): Int {
        // Example: with common set and a class hash of h, the result is (h*37+1)*31 +
        // common.hashCode(), where the 1 is the field number.
        var result = this::class.java.hashCode()
        if (hasCommon()) {
            result = result * 37 + 1
            result = result * 31 + common!!.hashCode()
        }

        return result
    }

    override fun writeFields(writer: Writer) {
        if (hasCommon()) {
            // Tag 10 is field 1 with the length-delimited wire type (1 shl 3 or 2).
            writer.tag(10).message(common!!)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        return when (field) {
            1 -> {
                common = CommonLanguageSettings.newMutable().apply { readFrom(reader) }
                true
            }
            else -> false
        }
    }
}
