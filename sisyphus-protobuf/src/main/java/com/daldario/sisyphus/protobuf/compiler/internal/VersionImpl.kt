/*
 * Holds a mutable protobuf message with four optional fields, each backed by a presence flag that
 * its setter raises and its clear method lowers. Presence decides what is hashed and written: only
 * fields marked present reach computeHashCode and writeFields. Equality instead compares plain
 * getter values. Merging turns the other message into bytes with toProto and feeds them back
 * through readField, and cloning reuses that merge. The name-keyed and number-keyed accessors
 * dispatch to the same four fields and hand any other key to the extension handlers.
 */
package com.daldario.sisyphus.protobuf.compiler.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.compiler.Version
import java.io.ByteArrayInputStream

@InternalProtoApi
public class VersionImpl : AbstractMutableMessage<Version, MutableVersion>(), MutableVersion {
    /**
     * While false, the major getter reports 0 whatever the backing field holds.
     */
    private var _hasMajor: Boolean = false

    public override var major: Int = 0
        get() = if (_hasMajor) field else 0
        set(value) {
            field = value
            // Any assignment marks the field present, including an explicit 0, so a major of 0 set
            // this way is still written and hashed.
            _hasMajor = true
        }

    private var _hasMinor: Boolean = false

    public override var minor: Int = 0
        get() = if (_hasMinor) field else 0
        set(value) {
            field = value
            _hasMinor = true
        }

    private var _hasPatch: Boolean = false

    public override var patch: Int = 0
        get() = if (_hasPatch) field else 0
        set(value) {
            field = value
            _hasPatch = true
        }

    private var _hasSuffix: Boolean = false

    public override var suffix: String = ""
        get() = if (_hasSuffix) field else ""
        set(value) {
            field = value
            _hasSuffix = true
        }

    public override fun hasMajor(): Boolean = _hasMajor

    /**
     * Returns the value held before clearing, or null when the field was absent, so callers can
     * tell "was 0" from "was unset".
     */
    public override fun clearMajor(): Int? {
        if (!hasMajor()) {
            return null
        }

        val value = major
        major = 0
        // The setter on the previous line raises the flag again, so lowering it has to come after
        // the reset, not before.
        _hasMajor = false
        return value
    }

    public override fun hasMinor(): Boolean = _hasMinor

    public override fun clearMinor(): Int? {
        if (!hasMinor()) {
            return null
        }

        val value = minor
        minor = 0
        _hasMinor = false
        return value
    }

    public override fun hasPatch(): Boolean = _hasPatch

    public override fun clearPatch(): Int? {
        if (!hasPatch()) {
            return null
        }

        val value = patch
        patch = 0
        _hasPatch = false
        return value
    }

    public override fun hasSuffix(): Boolean = _hasSuffix

    public override fun clearSuffix(): String? {
        if (!hasSuffix()) {
            return null
        }

        val value = suffix
        suffix = ""
        _hasSuffix = false
        return value
    }

    public override fun support(): MessageSupport<Version, MutableVersion> = Version

    /**
     * A null argument is ignored. Fields present in other overwrite ours because readField assigns
     * through the setters, and fields absent in other are left as they are. For example, merging
     * {minor=5} into {major=1, minor=2} gives {major=1, minor=5}.
     */
    public override fun mergeWith(other: Version?) {
        if (other == null) return
        val bytes = other.toProto()
        readFrom(Reader(ByteArrayInputStream(bytes)), bytes.size)
    }

    @InternalProtoApi
    public override fun cloneMutable(): MutableVersion {
        // A fresh instance has every flag down, so the merge copies exactly the fields present in
        // this message.
        val clone = VersionImpl()
        clone.mergeWith(this)
        return clone
    }

    public override fun clear() {
        clearMajor()
        clearMinor()
        clearPatch()
        clearSuffix()
    }

    public override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
        "suffix" -> clearSuffix()
        "major" -> clearMajor()
        "minor" -> clearMinor()
        "patch" -> clearPatch()
        else -> clearFieldInExtensions(fieldName)
    }

    /**
     * The numbers match the proto field numbers encoded in the writeFields tags.
     */
    public override fun clearFieldInCurrent(fieldNumber: Int): Any? = when (fieldNumber) {
        4 -> clearSuffix()
        1 -> clearMajor()
        2 -> clearMinor()
        3 -> clearPatch()
        else -> clearFieldInExtensions(fieldNumber)
    }

    /**
     * The cast to T is unchecked, so a wrong T fails only at the caller's use site. Absent fields
     * yield their defaults rather than null.
     */
    public override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
        "suffix" -> suffix
        "major" -> major
        "minor" -> minor
        "patch" -> patch
        else -> getFieldInExtensions(fieldName)
    } as T

    public override fun <T> getFieldInCurrent(fieldNumber: Int): T = when (fieldNumber) {
        4 -> suffix
        1 -> major
        2 -> minor
        3 -> patch
        else -> getFieldInExtensions(fieldNumber)
    } as T

    /**
     * Numeric fields accept any Number and narrow it with toInt, so a Long 5L stores 5. A value of
     * the wrong type throws ClassCastException.
     */
    public override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "suffix" -> suffix = value as String
            "major" -> major = (value as Number).toInt()
            "minor" -> minor = (value as Number).toInt()
            "patch" -> patch = (value as Number).toInt()
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    public override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            4 -> suffix = value as String
            1 -> major = (value as Number).toInt()
            2 -> minor = (value as Number).toInt()
            3 -> patch = (value as Number).toInt()
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    public override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
        "suffix" -> hasSuffix()
        "major" -> hasMajor()
        "minor" -> hasMinor()
        "patch" -> hasPatch()
        else -> hasFieldInExtensions(fieldName)
    }

    public override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when (fieldNumber) {
        4 -> hasSuffix()
        1 -> hasMajor()
        2 -> hasMinor()
        3 -> hasPatch()
        else -> hasFieldInExtensions(fieldNumber)
    }

    /**
     * Compares getter values only, so an unset major and a major set to 0 count as equal.
     */
    public override fun equalsMessage(other: Version): Boolean {
        if (major != other.major) return false
        if (minor != other.minor) return false
        if (patch != other.patch) return false
        if (suffix != other.suffix) return false
        return true
    }

    /**
     * Starts from the class's hash. For each present field, it mixes in the field number with
     * multiplier 37, then the value with multiplier 31.
     */
    public override fun computeHashCode(): Int {
        var result = this::class.java.hashCode()
        if (hasMajor()) {
            result = (result * 37) + 1
            result = (result * 31) + major.hashCode()
        }
        if (hasMinor()) {
            result = (result * 37) + 2
            result = (result * 31) + minor.hashCode()
        }
        if (hasPatch()) {
            result = (result * 37) + 3
            result = (result * 31) + patch.hashCode()
        }
        if (hasSuffix()) {
            result = (result * 37) + 4
            result = (result * 31) + suffix.hashCode()
        }
        return result
    }

    /**
     * Each tag is (field number << 3) | wire type: 8, 16 and 24 are fields 1 to 3 as varint (type
     * 0), and 34 is field 4 as length-delimited (4 << 3 | 2).
     */
    public override fun writeFields(writer: Writer) {
        if (hasMajor()) {
            writer.tag(8).int32(major)
        }
        if (hasMinor()) {
            writer.tag(16).int32(minor)
        }
        if (hasPatch()) {
            writer.tag(24).int32(patch)
        }
        if (hasSuffix()) {
            writer.tag(34).string(suffix)
        }
    }

    @InternalProtoApi
    public override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // The wire type is not consulted. Unknown field numbers return false without consuming
        // anything from the reader.
        when (field) {
            1 -> {
                major = reader.int32()
            }
            2 -> {
                minor = reader.int32()
            }
            3 -> {
                patch = reader.int32()
            }
            4 -> {
                suffix = reader.string()
            }
            else -> return false
        }
        return true
    }
}
