/*
 * Implements a mutable TimeZone message with two string fields, id (number 1) and version (number
 * 2). Each field has a presence flag, so a field explicitly set to the default differs from an
 * unset one. Every setter and clear updates the flag and calls invalidCache, which drops cached
 * derived values after any change. Lookups by name or by field number send the two known fields to
 * their properties and all other keys to the extension helpers. Clone, union and copy all use
 * mergeWith, and serialization writes only fields that are present.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.type.TimeZone
import kotlin.reflect.KProperty

public class TimeZoneImpl : AbstractMutableMessage<TimeZone, MutableTimeZone>(TimeZone.Companion), MutableTimeZone {
    /**
     * The getter returns the default unless the flag is set, so a value left in the backing field
     * is hidden while the field counts as unset.
     */
    override var id: String = ""
        get() = if (this._hasId) field else ""
        set(value) {
            field = value
            // Any assignment marks the field present, even an assignment of the default.
            this._hasId = true
            invalidCache()
        }

    private var _hasId: Boolean = false

    override var version: String = ""
        get() = if (this._hasVersion) field else ""
        set(value) {
            field = value
            this._hasVersion = true
            invalidCache()
        }

    private var _hasVersion: Boolean = false

    override fun hasId(): Boolean = this._hasId

    /**
     * Returns null if the field was unset; otherwise it returns the previous value. The default is
     * assigned through the setter, which sets the flag again, so the flag must be reset
     * afterwards.
     */
    override fun clearId(): String? {
        if (!this._hasId) return null
        val defaultValue = this.id
        this.id = ""
        this._hasId = false
        invalidCache()
        return defaultValue
    }

    override fun hasVersion(): Boolean = this._hasVersion

    override fun clearVersion(): String? {
        if (!this._hasVersion) return null
        val defaultValue = this.version
        this.version = ""
        this._hasVersion = false
        invalidCache()
        return defaultValue
    }

    /**
     * Only fields present in other overwrite this message, and absent ones keep their current
     * values. Unknown fields are appended, and null does nothing.
     */
    public override fun mergeWith(other: TimeZone?) {
        if (other == null) return
        if (other.hasId()) this.id = other.id
        if (other.hasVersion()) this.version = other.version
        unknownFields() += other.unknownFields()
    }

    /**
     * The merge happens on a copy, so this message is left unchanged. A null other returns the
     * plain copy.
     */
    override fun unionOf(other: TimeZone?): TimeZone {
        val mutable = this.cloneMutable()
        if (other != null) {
            mutable.mergeWith(other)
        }
        return mutable
    }

    override fun clone(): TimeZone = this.cloneMutable()

    @InternalProtoApi
    override fun cloneMutable(): MutableTimeZone {
        // Building the copy by merging into an empty instance carries over presence flags and
        // unknown fields.
        val newMessage = TimeZoneImpl()
        newMessage.mergeWith(this)
        return newMessage
    }

    /**
     * Resets both fields, every extension field and the unknown fields.
     */
    public override fun clear() {
        this.clearId()
        this.clearVersion()
        this.clearAllFieldInExtensions()
        this.unknownFields().clear()
        invalidCache()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when(fieldName) {
            "id" -> clearId()
            "version" -> clearVersion()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * These numbers match the field numbers used to build the tags in writeFields.
     */
    override fun clear(fieldNumber: Int): Any? {
        return when(fieldNumber) {
            1 -> clearId()
            2 -> clearVersion()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when(fieldName) {
            "id" -> id as T
            "version" -> version as T
            else -> getFieldInExtensions(fieldName) as T
        }
    }

    override fun <T> get(fieldNumber: Int): T {
        return when(fieldNumber) {
            1 -> id as T
            2 -> version as T
            else -> getFieldInExtensions(fieldNumber) as T
        }
    }

    override fun getProperty(fieldName: String): KProperty<*>? {
        return when(fieldName) {
            "id" -> TimeZone::id
            "version" -> TimeZone::version
            else -> getPropertyInExtensions(fieldName)
        }
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when(fieldNumber) {
            1 -> TimeZone::id
            2 -> TimeZone::version
            else -> getPropertyInExtensions(fieldNumber)
        }
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when(fieldName) {
            "id" -> this.id = value as String
            "version" -> this.version = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> set(fieldNumber: Int, value: T) {
        when(fieldNumber) {
            1 -> this.id = value as String
            2 -> this.version = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when(fieldName) {
            "id" -> hasId()
            "version" -> hasVersion()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun has(fieldNumber: Int): Boolean {
        return when(fieldNumber) {
            1 -> hasId()
            2 -> hasVersion()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares presence first and then values, but only where a field is present. Extensions and
     * unknown fields are not compared here.
     */
    override fun equals(other: TimeZone): Boolean {
        if (hasId() != other.hasId()) return false
        if (hasId() && this.id != other.id) return false
        if (hasVersion() != other.hasVersion()) return false
        if (hasVersion() && this.version != other.version) return false
        return true
    }

    /**
     * Folds each present field's number and value into a seed taken from the class. For example,
     * with only id set the result is (seed*37+1)*31 + id.hashCode(), and an unset field adds
     * nothing.
     */
    override fun computeHashCode(): Int {
        var result = this::class.hashCode()
		if (hasId()) {
            result = result * 37 + 1
            result = result * 31 + id.hashCode()
		}
		if (hasVersion()) {
            result = result * 37 + 2
            result = result * 31 + version.hashCode()
		}
        return result
    }

    /**
     * A tag is (field number << 3) | 2 for a length-delimited value, so field 1 gives 10 and field
     * 2 gives 18.
     */
    override fun writeFields(writer: Writer) {
		if (hasId()) {
            writer.tag(10).string(this.id)
		}
		if (hasVersion()) {
            writer.tag(18).string(this.version)
		}
	}

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when(field) {
            1 -> this.id = reader.string()
            2 -> this.version = reader.string()
            else -> return false
        }
        return true
    }
}
