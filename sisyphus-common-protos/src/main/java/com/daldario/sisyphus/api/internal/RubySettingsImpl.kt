/*
 * Mutable RubySettings message with one optional field, common, at field number 1. Name- and
 * number-keyed accessors map "common" or 1 to that field and pass any other key to the extension
 * handlers. Writing, reading, merging and cloning all go through the same encoded bytes, so a
 * change to the wire code also changes how copies are made.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.CommonLanguageSettings
import com.daldario.sisyphus.api.RubySettings
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import java.io.ByteArrayInputStream

@InternalProtoApi
internal class RubySettingsImpl : AbstractMutableMessage<RubySettings, MutableRubySettings>(), MutableRubySettings {
    override var common: CommonLanguageSettings? = null

    override fun hasCommon(): Boolean = common != null

    override fun support(): MessageSupport<RubySettings, MutableRubySettings> =
            RubySettings

    // Merges by decoding the other message's serialized bytes into this one.
    override fun mergeWith(other: RubySettings?) {
        other ?: return
        // readField replaces common on field 1 instead of merging into it, so a common set in
        // other overwrites this one whole, while an unset one writes nothing and keeps the current
        // value.
        val proto = other.toProto()
        readFrom(Reader(ByteArrayInputStream(proto)), proto.size)
    }

    /**
     * Merges into a fresh instance, so the clone's common is newly decoded from bytes rather than
     * shared with this message.
     */
    @InternalProtoApi
    override fun cloneMutable(): MutableRubySettings = RubySettingsImpl().apply {
        mergeWith(this@RubySettingsImpl)
    }

    override fun clearCommon(): CommonLanguageSettings? {
        if (!this.hasCommon()) return null
        return common.also { common = null }
    }

    override fun clear(): Unit {
        clearCommon()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
        "common" -> clearCommon()
        else -> clearFieldInExtensions(fieldName)
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? = when (fieldNumber) {
        1 -> clearCommon()
        else -> clearFieldInExtensions(fieldNumber)
    }

    override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
        "common" -> common as T
        else -> getFieldInExtensions(fieldName)
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T = when (fieldNumber) {
        1 -> common as T
        else -> getFieldInExtensions(fieldNumber)
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "common" -> common = value as CommonLanguageSettings?
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            // A null value unsets the field, and a value of any other type fails the cast with
            // ClassCastException.
            1 -> common = value as CommonLanguageSettings?
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
        "common" -> hasCommon()
        else -> hasFieldInExtensions(fieldName)
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when (fieldNumber) {
        1 -> hasCommon()
        else -> hasFieldInExtensions(fieldNumber)
    }

    override fun equalsMessage(other: RubySettings): Boolean {
        if (this.common != other.common) return false
        return true
    }

    /**
     * An empty message hashes to the class hash alone; with common set, h becomes (h * 37 + 1) *
     * 31 + common.hashCode(), mixing in field number 1 before the value.
     */
    override fun computeHashCode(): Int {
        var hash = this.javaClass.hashCode()
        if (hasCommon()) {
            hash = hash * 37 + 1
            hash = hash * 31 + common!!.hashCode()
        }
        return hash
    }

    override fun writeFields(writer: Writer) {
        if (hasCommon()) {
            // Tag 10 is (1 << 3) | 2: field 1 with the length-delimited wire type that carries
            // nested messages.
            writer.tag(10).message(common)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean = when (field) {
        // Claims field 1 whatever its wire type, and each occurrence builds a new message, so the
        // last one read wins; false leaves other fields to the caller.
        1 -> true.also { common = CommonLanguageSettings.newMutable().apply { readFrom(reader) } }
        else -> false
    }
}
