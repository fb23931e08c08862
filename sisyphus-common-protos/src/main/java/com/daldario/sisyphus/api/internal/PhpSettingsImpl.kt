/*
 * Holds the mutable PhpSettings message, whose only own field is the optional nested message
 * common, number 1. Generic access by field name or number routes "common" and 1 to the typed
 * property and sends every other key to the extension fields. Encoding writes common as one
 * length-delimited entry, and decoding builds a new CommonLanguageSettings for it. Merging and
 * cloning both go through the wire form: the other message is serialized and then read back into
 * this one.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.CommonLanguageSettings
import com.daldario.sisyphus.api.PhpSettings
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import java.io.ByteArrayInputStream

@InternalProtoApi
public class PhpSettingsImpl :
    AbstractMutableMessage<PhpSettings, MutablePhpSettings>(),
    MutablePhpSettings {

    override fun support(): MessageSupport<PhpSettings, MutablePhpSettings> = PhpSettings

    override fun mergeWith(other: PhpSettings?) {
        if (other == null) return
        // Merge by re-reading the other message's wire form into this one
        val proto = other.toProto()
        readFrom(Reader(ByteArrayInputStream(proto)), proto.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutablePhpSettings {
        // The clone starts empty, so after mergeWith its common is a newly decoded object, not a
        // reference to this message's.
        val clone = PhpSettingsImpl()
        clone.mergeWith(this)
        return clone
    }

    override fun clear() {
        this.clearCommon()
    }

    /**
     * Returns the removed value, or null when common was unset; unrecognised names go to the
     * extension fields.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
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
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return (
            when (fieldName) {
                "common" -> this.common
                else -> this.getFieldInExtensions(fieldName)
            }
            ) as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return (
            when (fieldNumber) {
                1 -> this.common
                else -> this.getFieldInExtensions(fieldNumber)
            }
            ) as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "common" -> this.common = value as CommonLanguageSettings?
            else -> this.setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.common = value as CommonLanguageSettings?
            else -> this.setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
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

    override fun equalsMessage(other: PhpSettings): Boolean {
        if (this.common != other.common) return false
        return true
    }

    /**
     * Starts from the class hash and, only when common is set, mixes in the field number and then
     * its hash, so an empty message hashes to the class hash alone.
     */
    override fun computeHashCode(): Int {
        var result = this::class.java.hashCode()

        if (this.hasCommon()) {
            result = 37 * result + 1
            result = 31 * result + this.common!!.hashCode()
        }

        return result
    }

    override fun writeFields(writer: Writer) {
        if (this.hasCommon()) {
            // Tag 10 is field 1 with wire type 2, since (1 shl 3) or 2 = 10, marking a
            // length-delimited nested message.
            writer.tag(10).message(this.common)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> {
                val item = CommonLanguageSettings.newMutable()
                item.readFrom(reader)
                this.common = item
            }
            else -> return false
        }
        return true
    }

    override var common: CommonLanguageSettings? = null

    override fun hasCommon(): Boolean {
        return this.common != null
    }

    override fun clearCommon(): CommonLanguageSettings? {
        if (!hasCommon()) return null
        // also yields the old value before the property is set to null, so the caller receives
        // what was cleared.
        return this.common.also {
            this.common = null
        }
    }
}
