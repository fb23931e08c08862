/*
 * Holds a mutable routing parameter message with two string fields, numbered 1 and 2. Each field
 * has a private flag that records whether it was set, so a string explicitly set to "" still
 * counts as present. The typed accessors, the name- and number-keyed generic accessors and the
 * wire reader all assign through the property setters, and those setters raise the flag.
 * Serialization writes only flagged fields, while equality and hashing look at values alone and
 * treat unset and empty the same. Merging and cloning round-trip through the other message's
 * encoded bytes.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.RoutingParameter
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import java.io.ByteArrayInputStream

@InternalProtoApi
internal class RoutingParameterImpl : AbstractMutableMessage<RoutingParameter, MutableRoutingParameter>(), MutableRoutingParameter {
    /**
     * Tracks presence for field 1; while it is false the getter returns "" whatever fieldValue
     * holds.
     */
    private var _hasField = false

    private var fieldValue: String = ""
    override var field: String
        get() = if (_hasField) fieldValue else ""
        set(value) {
            this.fieldValue = value
            this._hasField = true
        }

    private var _hasPathTemplate = false

    private var pathTemplateValue: String = ""
    override var pathTemplate: String
        get() = if (_hasPathTemplate) pathTemplateValue else ""
        set(value) {
            this.pathTemplateValue = value
            this._hasPathTemplate = true
        }

    override fun hasField(): Boolean {
        return _hasField
    }

    /**
     * Returns the previous value, or null when nothing was set. The flag is reset after assigning
     * "" because the setter raises it again.
     */
    override fun clearField(): String? {
        return if (hasField()) {
            val ret = field
            field = ""
            _hasField = false
            ret
        } else {
            null
        }
    }

    override fun hasPathTemplate(): Boolean {
        return _hasPathTemplate
    }

    override fun clearPathTemplate(): String? {
        return if (hasPathTemplate()) {
            val ret = pathTemplate
            pathTemplate = ""
            _hasPathTemplate = false
            ret
        } else {
            null
        }
    }

    /**
     * Uses the RoutingParameter companion object, cast to its support type, as this message's
     * support.
     */
    override fun support(): MessageSupport<RoutingParameter, MutableRoutingParameter> =
            RoutingParameter as MessageSupport<RoutingParameter, MutableRoutingParameter>

    /**
     * Encodes other and reads the bytes back into this instance through readField. Only fields set
     * in other overwrite values here, and fields it lacks keep their current values. A null other
     * leaves this unchanged.
     */
    override fun mergeWith(other: RoutingParameter?) {
        other ?: return
        val data = other.toProto()
        val input = Reader(ByteArrayInputStream(data))
        readFrom(input, data.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableRoutingParameter {
        // The copy gets the same presence flags, since writeFields emits every flagged field, even
        // an empty one.
        return RoutingParameterImpl().also {
            it.mergeWith(this)
        }
    }

    override fun clear() {
        clearField()
        clearPathTemplate()
    }

    /**
     * Accepts both the proto name and the camel-case name; any other name goes to the extension
     * handling.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "field" -> clearField()
            "path_template", "pathTemplate" -> clearPathTemplate()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Field numbers match those encoded in writeFields: 1 is field and 2 is pathTemplate.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearField()
            2 -> clearPathTemplate()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "field" -> field
            "path_template", "pathTemplate" -> pathTemplate
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> field
            2 -> pathTemplate
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    /**
     * A value that is not a String fails the cast with ClassCastException before any state
     * changes.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "field" -> field = value as String
            "path_template", "pathTemplate" -> pathTemplate = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> field = value as String
            2 -> pathTemplate = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "field" -> hasField()
            "path_template", "pathTemplate" -> hasPathTemplate()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasField()
            2 -> hasPathTemplate()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares through the getters, so an unset field equals one explicitly set to "". This
     * matches computeHashCode, which skips empty values.
     */
    override fun equalsMessage(other: RoutingParameter): Boolean {
        if (field != other.field) {
            return false
        }

        if (pathTemplate != other.pathTemplate) {
            return false
        }

        return true
    }

    override fun computeHashCode(): Int {
        // Starts from the class hash. Each non-empty field mixes in its number times 37, then its
        // value times 31. Unset or empty fields add nothing.
        var hash = this::class.java.hashCode()
        if (field.isNotEmpty()) {
            hash = hash * 37 + 1
            hash = hash * 31 + field.hashCode()
        }
        if (pathTemplate.isNotEmpty()) {
            hash = hash * 37 + 2
            hash = hash * 31 + pathTemplate.hashCode()
        }
        return hash
    }

    override fun writeFields(writer: Writer) {
        if (hasField()) {
            // Tag 10 is field 1 with wire type 2 (1 shl 3 or 2), the length-delimited type used
            // for strings.
            writer.tag(10).string(field)
        }
        if (hasPathTemplate()) {
            // Tag 18 is field 2 with wire type 2 (2 shl 3 or 2).
            writer.tag(18).string(pathTemplate)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> this.field = reader.string()
            2 -> this.pathTemplate = reader.string()
            else -> return false
        }
        return true
    }
}
