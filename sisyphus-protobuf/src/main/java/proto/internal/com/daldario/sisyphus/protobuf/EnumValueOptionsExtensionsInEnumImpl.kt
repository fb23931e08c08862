/*
 * Mutable message with one optional string field, number 26051, plus extension and unknown-field
 * storage. Whether the field is present is tracked by a flag kept apart from the value, so an
 * explicitly set empty string differs from an unset one. Lookups by name or by number go to this
 * field or fall back to the extension helpers. Size, hash, writing and reading all use the field
 * only when it is present, and the setter invalidates the cache so derived values are recomputed.
 */
package proto.internal.com.daldario.sisyphus.protobuf

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.EnumValueOptionsExtensionsInEnum
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoReader
import com.daldario.sisyphus.protobuf.ProtoWriter
import com.daldario.sisyphus.protobuf.Size
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream

import kotlin.reflect.KProperty

public class EnumValueOptionsExtensionsInEnumImpl :
    AbstractMutableMessage<EnumValueOptionsExtensionsInEnum,
        MutableEnumValueOptionsExtensionsInEnum>(EnumValueOptionsExtensionsInEnum),
    MutableEnumValueOptionsExtensionsInEnum {
    /**
     * Presence flag, set by any assignment and reset only by clearString.
     */
    private var _hasString: Boolean = false

    override var string: String = ""
        get() {
            // Reads "" while unset, whatever the backing field holds.
            return if (_hasString) field else ""
        }
        set(value) {
            // Assigning "" still marks the field present, so it is sized, hashed and written.
            field = value
            _hasString = true
            invalidCache()
        }

    override fun hasString(): Boolean {
        return _hasString
    }

    /**
     * Returns the previous value, or null when the field was not set.
     */
    override fun clearString(): String? {
        if (!_hasString) {
            return null
        }
        val result = string
        // The setter sets the presence flag again, so the reset on the next line must come after
        // this assignment.
        string = ""
        _hasString = false
        invalidCache()
        return result
    }

    /**
     * A present field in other overwrites this one; an absent field leaves the current value, and
     * unknown fields from other are added to these.
     */
    override fun mergeWith(other: EnumValueOptionsExtensionsInEnum?) {
        if (other == null) {
            return
        }
        if (other.hasString()) {
            string = other.string
        }
        unknownFields().plusAssign(other.unknownFields())
    }

    override fun unionOf(other: EnumValueOptionsExtensionsInEnum?): EnumValueOptionsExtensionsInEnum {
        // Merges into a copy, so the receiver is left unchanged.
        return cloneMutable().apply { if (other != null) mergeWith(other) }
    }

    override fun clone(): EnumValueOptionsExtensionsInEnum {
        return cloneMutable()
    }

    @InternalProtoApi
    public override fun cloneMutable(): MutableEnumValueOptionsExtensionsInEnum {
        // Copies by merging this into a fresh instance, so the copy has the string only if it is
        // present here, plus the unknown fields.
        return EnumValueOptionsExtensionsInEnumImpl().apply {
            mergeWith(this@EnumValueOptionsExtensionsInEnumImpl)
        }
    }

    override fun clear() {
        clearString()
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "string" -> clearString()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            // 26051 is the field's number; every number-based accessor maps it to string.
            26051 -> clearString()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "string" -> string as T
            else -> getFieldInExtensions(fieldName)
        }
    }

    override fun <T> get(fieldNumber: Int): T {
        return when (fieldNumber) {
            26051 -> string as T
            else -> getFieldInExtensions(fieldNumber)
        }
    }

    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "string" -> EnumValueOptionsExtensionsInEnum::string
            else -> getPropertyInExtensions(fieldName)
        }
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            26051 -> EnumValueOptionsExtensionsInEnum::string
            else -> getPropertyInExtensions(fieldNumber)
        }
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "string" -> string = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            26051 -> string = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "string" -> hasString()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            26051 -> hasString()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Only the presence and the value of string are compared here.
     */
    override fun equals(other: EnumValueOptionsExtensionsInEnum): Boolean {
        if (hasString() != other.hasString()) {
            return false
        }
        if (hasString() && string != other.string) {
            return false
        }
        return true
    }

    override fun computeSize(): Int {
        var size = 0
        if (hasString()) {
            // Adds the encoded size of the tag for field 26051 plus the string.
            size += Size.ofString(26051, string)
        }
        return size
    }

    override fun computeHashCode(): Int {
        // Without the field, the hash is just the class hash; with it, the result is multiplied by
        // 37 and 26051 is added, then it is multiplied by 31 and the string's hash is added.
        var result = javaClass.hashCode()
        if (hasString()) {
            result = result * 37 + 26051
            result = result * 31 + string.hashCode()
        }
        return result
    }

    override fun writeFields(output: CodedOutputStream) {
        if (hasString()) {
            ProtoWriter.writeString(output, 26051, string)
        }
    }

    /**
     * Returns true when field 26051 was consumed; false tells the caller the field was not handled
     * here.
     */
    override fun readField(
        input: CodedInputStream,
        field: Int,
        wire: Int
    ) = when (field) {
        26051 -> {
            string = ProtoReader.readString(input, field, wire)
            true
        }
        else -> false
    }
}
