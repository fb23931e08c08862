/*
 * Holds the single NodeSettings field, an optional CommonLanguageSettings numbered 1, and
 * implements the generic message operations for it. Access by name ("common") or by number (1) is
 * routed to that property, and anything else falls through to the extension methods of the base
 * class. Merging and cloning go through the wire format: the source is serialized and its bytes
 * are read back into the target. Both therefore depend on writeFields and readField agreeing on
 * field 1.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.CommonLanguageSettings
import com.daldario.sisyphus.api.NodeSettings
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer

import java.io.ByteArrayInputStream

@InternalProtoApi
internal class NodeSettingsImpl : AbstractMutableMessage<NodeSettings, MutableNodeSettings>(), MutableNodeSettings {
    override var common: CommonLanguageSettings? = null

    override fun hasCommon(): Boolean {
        return common != null
    }

    override fun clearCommon(): CommonLanguageSettings? {
        // Returns the value that was set and leaves the field null, or returns null when nothing
        // was set.
        if (!hasCommon()) return null
        return common.also { common = null }
    }

    override fun support(): MessageSupport<NodeSettings, MutableNodeSettings> {
        return NodeSettings
    }

    override fun mergeWith(other: NodeSettings?) {
        if (other == null) return
        // When common is set in other, it replaces this one's value entirely, because readField
        // assigns a freshly read value. When it is unset in other, this one's value stays as it
        // was.
        val bytes = other.toProto()
        readFrom(Reader(ByteArrayInputStream(bytes)), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableNodeSettings {
        // The copy is rebuilt from bytes, so it gets its own common instance rather than a
        // reference to the source's.
        val clone = NodeSettingsImpl().also {
            it.mergeWith(this)
        }
        return clone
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

    override fun equalsMessage(other: NodeSettings): Boolean {
        if (common != other.common) return false
        return true
    }

    override fun computeHashCode(): Int {
        // The class hash seeds the result. When common is set with a starting value r, r becomes
        // r*37+1 for field number 1, and that result is then multiplied by 31 and added to the
        // hash of common.
        var result = this::class.hashCode()
        if (hasCommon()) {
            result = result * 37 + 1
            result = result * 31 + common!!.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        if (hasCommon()) {
            // Tag 10 is field number 1 shifted left by three bits, combined with wire type 2, the
            // length-delimited type used for embedded messages.
            writer.tag(10).message(common as Message<*, *>)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // The wire type is not checked. Returning false for any field other than 1 reports that
        // the field was not handled here.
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
