/*
 * Mutable LocalizedText message with two string fields, text (number 1) and languageCode (number
 * 2), each paired with a presence flag so that an explicitly set empty string differs from an
 * unset one. Generic accessors map field names and numbers onto these properties and send anything
 * else to extension handling. Merging and cloning encode the source and read the bytes back, so
 * readField does all field assignment.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.type.LocalizedText
import java.io.ByteArrayInputStream

@InternalProtoApi
internal class LocalizedTextImpl : AbstractMutableMessage<LocalizedText, MutableLocalizedText>(), MutableLocalizedText {

    private var _hasText: Boolean = false
    /**
     * The getter returns empty whenever the flag is off, so a stale backing value never shows; any
     * assignment, even of empty, marks the field present.
     */
    override var text: String = ""
        get() = if (_hasText) field else ""
        set(value) {
            field = value
            _hasText = true
        }

    private var _hasLanguageCode: Boolean = false
    override var languageCode: String = ""
        get() = if (_hasLanguageCode) field else ""
        set(value) {
            field = value
            _hasLanguageCode = true
        }

    override fun support(): MessageSupport<LocalizedText, MutableLocalizedText> = LocalizedText

    override fun hasText(): Boolean = _hasText

    /**
     * Returns the previous value, or null when the field was unset. Assigning empty turns the flag
     * back on, so the flag must be reset after that assignment.
     */
    override fun clearText(): String? {
        if (!hasText()) return null

        val old = text
        text = ""
        _hasText = false
        return old
    }

    override fun hasLanguageCode(): Boolean = _hasLanguageCode

    override fun clearLanguageCode(): String? {
        if (!hasLanguageCode()) return null

        val old = languageCode
        languageCode = ""
        _hasLanguageCode = false
        return old
    }

    /**
     * Round-trips other through its wire bytes. Fields present in other overwrite ours, and absent
     * ones are never written, so ours stay as they are; null does nothing.
     */
    override fun mergeWith(other: LocalizedText?) {
        if (other == null) return

        val proto = other.toProto()
        readFrom(Reader(ByteArrayInputStream(proto)), proto.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableLocalizedText {
        val message = LocalizedTextImpl()
        message.mergeWith(this)
        return message
    }

    override fun clear() {
        clearText()
        clearLanguageCode()
    }

    /**
     * Both the Kotlin name and the proto snake_case name select languageCode; other names go to
     * extensions.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "text" -> clearText()
            "languageCode", "language_code" -> clearLanguageCode()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearText()
            2 -> clearLanguageCode()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T : Any?> getFieldInCurrent(fieldName: String): T {
        @Suppress("UNCHECKED_CAST")
        return when (fieldName) {
            "text" -> text
            "languageCode", "language_code" -> languageCode
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    override fun <T : Any?> getFieldInCurrent(fieldNumber: Int): T {
        @Suppress("UNCHECKED_CAST")
        return when (fieldNumber) {
            1 -> text
            2 -> languageCode
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    override fun <T : Any?> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "text" -> text = value as String
            "languageCode", "language_code" -> languageCode = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T : Any?> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> text = value as String
            2 -> languageCode = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "text" -> hasText()
            "languageCode", "language_code" -> hasLanguageCode()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasText()
            2 -> hasLanguageCode()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares values only, not presence, so an unset field equals one explicitly set to empty.
     */
    override fun equalsMessage(other: LocalizedText): Boolean {
        if (text != other.text) return false
        if (languageCode != other.languageCode) return false

        return true
    }

    /**
     * Only present fields contribute, each mixing in its field number and then its value; with
     * only text set, the class hash becomes (hash*37+1)*31 plus text's hash.
     */
    override fun computeHashCode(): Int {
        var result = javaClass.hashCode()
        if (hasText()) {
            result = result * 37 + 1
            result = result * 31 + text.hashCode()
        }
        if (hasLanguageCode()) {
            result = result * 37 + 2
            result = result * 31 + languageCode.hashCode()
        }
        return result
    }

    /**
     * Each tag is (field number shl 3) or wire type 2 (length-delimited): field 1 gives 8+2=10 and
     * field 2 gives 16+2=18.
     */
    override fun writeFields(writer: Writer) {
        if (hasText()) {
            writer.tag(10).string(text)
        }

        if (hasLanguageCode()) {
            writer.tag(18).string(languageCode)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> text = reader.string()
            2 -> languageCode = reader.string()
            else -> return false
        }
        return true
    }
}
