/*
 * Mutable implementation of the CustomHttpPattern message with two string fields, kind (number 1)
 * and path (number 2), each with its own presence flag so an explicitly set empty string differs
 * from an unset one. Setters and clear methods keep the flag and cached state in step through
 * invalidCache. The name- and number-keyed accessors dispatch to the typed properties for the two
 * known fields and fall through to the extension helpers for anything else. Serialization writes
 * only present fields, and readField fills them from a Reader.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.CustomHttpPattern
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

class CustomHttpPatternImpl : AbstractMutableMessage<CustomHttpPattern, MutableCustomHttpPattern>(CustomHttpPattern), MutableCustomHttpPattern {

    /**
     * Presence flag for kind; while it is false the getter returns "" whatever kindValue holds.
     */
    private var _hasKind: Boolean = false

    private var kindValue: String = ""

    override var kind: String
        get() = if (_hasKind) {
            kindValue
        } else {
            ""
        }
        set(value) {
            kindValue = value
            // Any assignment, even of "", marks the field present, so it is then written, hashed
            // and compared.
            _hasKind = true
            invalidCache()
        }

    private var _hasPath: Boolean = false

    private var pathValue: String = ""

    override var path: String
        get() = if (_hasPath) {
            pathValue
        } else {
            ""
        }
        set(value) {
            pathValue = value
            _hasPath = true
            invalidCache()
        }

    override fun hasKind(): Boolean = _hasKind

    /**
     * Returns the previous value, or null when kind was unset, so callers can tell an unset field
     * from one set to "". The reset goes through the setter, which briefly marks the field
     * present, so the flag must be cleared after it.
     */
    override fun clearKind(): String? {
        if (!_hasKind) return null
        val oldValue = kind
        kind = ""
        _hasKind = false
        invalidCache()
        return oldValue
    }

    override fun hasPath(): Boolean = _hasPath

    override fun clearPath(): String? {
        if (!_hasPath) return null
        val oldValue = path
        path = ""
        _hasPath = false
        invalidCache()
        return oldValue
    }

    /**
     * Copies only fields present in other, so merging never unsets a field here; a present empty
     * string in other still overwrites and marks the field present. Unknown fields of other are
     * added to this message's own.
     */
    override fun mergeWith(other: CustomHttpPattern?) {
        if (other != null) {
            if (other.hasKind()) {
                kind = other.kind
            }
            if (other.hasPath()) {
                path = other.path
            }
            unknownFields() += other.unknownFields()
        }
    }

    /**
     * Merges into a copy, leaving this message unchanged.
     */
    override fun unionOf(other: CustomHttpPattern?): CustomHttpPattern {
        val result = cloneMutable()
        if (other != null) {
            result.mergeWith(other)
        }
        return result
    }

    override fun clone(): CustomHttpPattern = cloneMutable()

    @InternalProtoApi
    override fun cloneMutable(): MutableCustomHttpPattern {
        // Copies by merging this message into a fresh, empty instance, so present fields and
        // unknown fields carry over.
        val result = CustomHttpPatternImpl()
        result.mergeWith(this)
        return result
    }

    override fun clear() {
        clearKind()
        clearPath()
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "kind" -> clearKind()
            "path" -> clearPath()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Numbers 1 and 2 match the tags written in writeFields; every other number is handed to the
     * extension helpers.
     */
    override fun clear(fieldNumber: Int): Any? = when (fieldNumber) {
        1 -> clearKind()
        2 -> clearPath()
        else -> clearFieldInExtensions(fieldNumber)
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
        @Suppress("UNCHECKED_CAST")
        return when (fieldName) {
            "kind" -> kind
            "path" -> path
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    override fun <T> get(fieldNumber: Int): T {
        @Suppress("UNCHECKED_CAST")
        return when (fieldNumber) {
            1 -> kind
            2 -> path
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "kind" -> CustomHttpPattern::kind
            "path" -> CustomHttpPattern::path
            else -> getPropertyInExtensions(fieldName)
        }
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1 -> CustomHttpPattern::kind
            2 -> CustomHttpPattern::path
            else -> getPropertyInExtensions(fieldNumber)
        }
    }

    /**
     * A value that is not a String for kind or path fails the cast with ClassCastException.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "kind" -> kind = value as String
            "path" -> path = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> kind = value as String
            2 -> path = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "kind" -> hasKind()
            "path" -> hasPath()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasKind()
            2 -> hasPath()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Presence is compared first and values only for present fields, so two messages that both
     * lack path are equal whatever their backing values hold. Unknown fields and extensions are
     * not compared here.
     */
    override fun equals(other: CustomHttpPattern): Boolean {
        if (hasKind() != other.hasKind()) {
            return false
        }
        if (hasKind() && kind != other.kind) {
            return false
        }
        if (hasPath() != other.hasPath()) {
            return false
        }
        if (hasPath() && path != other.path) {
            return false
        }
        return true
    }

    override fun computeHashCode(): Int {
        // Starts from the class hash and, per present field, folds in its number times 37 and then
        // the value hash times 31; for example, with only kind set to "", the result is
        // (h*37+1)*31+0, since "" hashes to 0.
        var result = this.javaClass.hashCode()
        if (hasKind()) {
            result = (result * 37) + 1
            result = (result * 31) + kind.hashCode()
        }
        if (hasPath()) {
            result = (result * 37) + 2
            result = (result * 31) + path.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        if (hasKind()) {
            // Tag 10 is field 1 with wire type 2 (length-delimited), i.e. (1 shl 3) or 2; tag 18
            // below is (2 shl 3) or 2.
            writer.tag(10).string(kind)
        }
        if (hasPath()) {
            writer.tag(18).string(path)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // The wire type is not checked; fields 1 and 2 are read as strings. Returning false leaves
        // any other field to the caller.
        when (field) {
            1 -> {
                kind = reader.string()
            }
            2 -> {
                path = reader.string()
            }
            else -> return false
        }
        return true
    }
}
