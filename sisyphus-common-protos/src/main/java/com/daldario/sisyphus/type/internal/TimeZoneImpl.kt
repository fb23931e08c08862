/*
 * Holds a mutable message with two string fields, id and version, and tracks whether each field is
 * present separately from its value. Each setter marks its field present, each getter returns ""
 * while the field is absent, and each clear method returns the old value and marks the field
 * absent. Access by field name or by field number goes to the same properties, and any other name
 * or number goes to the extension methods. Merging and copying work on serialized bytes: the other
 * message is encoded and read back through readFrom, which calls readField for each field.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.type.TimeZone
import java.io.ByteArrayInputStream

@InternalProtoApi
public class TimeZoneImpl : AbstractMutableMessage<TimeZone, MutableTimeZone>(), MutableTimeZone {
    /**
     * Set only by the id setter and reset only by clearId. While it is false, the getter hides
     * whatever value is stored.
     */
    private var _hasId: Boolean = false

    public override var id: String = ""
        get() {
            return if (_hasId) {
                field
            } else {
                ""
            }
        }
        set(value) {
            field = value
            _hasId = true
        }

    private var _hasVersion: Boolean = false

    public override var version: String = ""
        get() {
            return if (_hasVersion) {
                field
            } else {
                ""
            }
        }
        set(value) {
            field = value
            _hasVersion = true
        }

    public override fun hasId(): Boolean = _hasId

    /**
     * Returns null when id is absent. Otherwise it returns the previous value and leaves the field
     * absent.
     */
    public override fun clearId(): String? {
        if (!hasId()) {
            return null
        }
        this.id.let {
            id = ""
            // This must come after the assignment above, because the setter marks the field
            // present again even when the value is "".
            _hasId = false
            return it
        }
    }

    public override fun hasVersion(): Boolean = _hasVersion

    public override fun clearVersion(): String? {
        if (!hasVersion()) {
            return null
        }
        this.version.let {
            version = ""
            _hasVersion = false
            return it
        }
    }

    public override fun support(): MessageSupport<TimeZone, MutableTimeZone> = TimeZone

    /**
     * Fields found in other's encoding go through readField and overwrite this message's values,
     * and fields it lacks keep their current values. A null other changes nothing.
     */
    public override fun mergeWith(other: TimeZone?) {
        if (other == null) {
            return
        }

        val proto = other.toProto()
        readFrom(Reader(ByteArrayInputStream(proto)), proto.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableTimeZone = TimeZoneImpl().also {
        it.mergeWith(this)
    }

    public override fun clear() {
        clearId()
        clearVersion()
    }

    public override fun clearFieldInCurrent(`fieldName`: String): Any? {
        return when (`fieldName`) {
            "id" -> clearId()
            "version" -> clearVersion()
            else -> clearFieldInExtensions(`fieldName`)
        }
    }

    /**
     * Numbers 1 and 2 are the same field numbers that readField reads and that writeFields uses to
     * build its tags.
     */
    public override fun clearFieldInCurrent(`fieldNumber`: Int): Any? {
        return when (`fieldNumber`) {
            1 -> clearId()
            2 -> clearVersion()
            else -> clearFieldInExtensions(`fieldNumber`)
        }
    }

    public override fun <T> getFieldInCurrent(`fieldName`: String): T {
        return (when (`fieldName`) {
            "id" -> this.id
            "version" -> this.version
            else -> this.getFieldInExtensions(`fieldName`)
        } as T)
    }

    /**
     * The cast to T is unchecked, so asking for the wrong T fails only where the caller uses the
     * result.
     */
    public override fun <T> getFieldInCurrent(`fieldNumber`: Int): T {
        return (when (`fieldNumber`) {
            1 -> this.id
            2 -> this.version
            else -> this.getFieldInExtensions(`fieldNumber`)
        } as T)
    }

    public override fun <T> setFieldInCurrent(`fieldName`: String, `value`: T) {
        when (`fieldName`) {
            "id" -> this.id = (`value` as String)
            "version" -> this.version = (`value` as String)
            else -> this.setFieldInExtensions(`fieldName`, `value`)
        }
    }

    /**
     * A value that is not a String throws ClassCastException. A String value, even "", marks the
     * field present.
     */
    public override fun <T> setFieldInCurrent(`fieldNumber`: Int, `value`: T) {
        when (`fieldNumber`) {
            1 -> this.id = (`value` as String)
            2 -> this.version = (`value` as String)
            else -> this.setFieldInExtensions(`fieldNumber`, `value`)
        }
    }

    public override fun hasFieldInCurrent(`fieldName`: String): Boolean {
        return when (`fieldName`) {
            "id" -> this.hasId()
            "version" -> this.hasVersion()
            else -> this.hasFieldInExtensions(`fieldName`)
        }
    }

    public override fun hasFieldInCurrent(`fieldNumber`: Int): Boolean {
        return when (`fieldNumber`) {
            1 -> this.hasId()
            2 -> this.hasVersion()
            else -> this.hasFieldInExtensions(`fieldNumber`)
        }
    }

    /**
     * This compares getter values, so an absent field and a field set to "" count as equal.
     */
    public override fun equalsMessage(other: TimeZone): Boolean {
        if (!this.id.equals(other.id)) {
            return false
        }

        if (!this.version.equals(other.version)) {
            return false
        }

        return true
    }

    /**
     * This checks for an empty value rather than for presence, which matches equalsMessage: an
     * absent field and a field set to "" give the same hash.
     */
    public override fun computeHashCode(): Int {
        var hash = javaClass.hashCode()
        if (this.id.isNotEmpty()) {
            // Each non-empty field mixes in its field number before its value, for example id adds 1
            // and then the hash of its string.
            hash = hash * 37 + 1
            hash = hash * 31 + this.id.hashCode()
        }

        if (this.version.isNotEmpty()) {
            hash = hash * 37 + 2
            hash = hash * 31 + this.version.hashCode()
        }

        return hash
    }

    /**
     * Fields are written when present, so a field set to "" is still written. Tag 10 is field 1
     * with wire type 2, computed as (1 shl 3) or 2, and tag 18 is field 2 with the same wire type.
     */
    public override fun writeFields(writer: Writer) {
        if (hasId()) {
            writer.tag(10).string(this.id)
        }

        if (hasVersion()) {
            writer.tag(18).string(this.version)
        }
    }

    @InternalProtoApi
    public override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> {
                val `data` = reader.string()
                this.id = `data`
            }
            2 -> {
                val `data` = reader.string()
                this.version = `data`
            }
            else -> return false
        }

        return true
    }
}
