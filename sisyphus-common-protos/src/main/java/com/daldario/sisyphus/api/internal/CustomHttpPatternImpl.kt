/*
 * Holds a mutable two-string protobuf message whose fields kind (number 1) and path (number 2)
 * each keep a presence flag next to the stored value. Generic accessors, by name or by number,
 * route to the typed properties and pass anything else to the extension handlers. writeFields
 * serializes only the fields that are present, and readField parses them. mergeWith and
 * cloneMutable reuse parsing by feeding it another message's encoded bytes. Equality compares the
 * values as read, while the hash also reflects which fields are present.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.CustomHttpPattern
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import java.io.ByteArrayInputStream

@InternalProtoApi
internal class CustomHttpPatternImpl :
    AbstractMutableMessage<CustomHttpPattern, MutableCustomHttpPattern>(),
    MutableCustomHttpPattern {
    /**
     * Reads return the empty string unless the flag is set, so a stale backing value never leaks
     * out. Any assignment, even of an empty string, marks the field present.
     */
    override var kind: String = ""
        get() = if (hasKind()) field else ""
        set(value) {
            field = value
            _hasKind = true
        }
    override fun hasKind() = _hasKind

    private var _hasKind = false
    /**
     * Returns the previous value, or null when the field was absent, so callers can tell clearing
     * an unset field from clearing one that held an empty string.
     */
    override fun clearKind(): String? {
        if (!hasKind()) return null
        val old = kind
        kind = ""
        // The flag is reset only after the assignment above, because that setter marks the field
        // present again. Swapping the two steps would leave an empty kind reported as set.
        return old.also { _hasKind = false }
    }

    override var path: String = ""
        get() = if (hasPath()) field else ""
        set(value) {
            field = value
            _hasPath = true
        }
    override fun hasPath() = _hasPath

    private var _hasPath = false
    override fun clearPath(): String? {
        if (!hasPath()) return null
        val old = path
        path = ""
        // Same order as in clearKind: the flag is reset after the setter has set it.
        return old.also { _hasPath = false }
    }

    override fun support(): MessageSupport<CustomHttpPattern, MutableCustomHttpPattern> {
        return CustomHttpPattern.Companion
    }

    override fun mergeWith(other: CustomHttpPattern?) {
        if (other == null) {
            return
        }

        // Serializes other and parses the bytes into this instance. Each field present in other
        // overwrites the one here, and fields absent in other keep their current values.
        val data = other.toProto()
        val input = Reader(ByteArrayInputStream(data))
        readFrom(input, data.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableCustomHttpPattern {
        // The copy is built by re-parsing this message's own encoding into a fresh instance.
        return CustomHttpPatternImpl().also { it.mergeWith(this) }
    }

    override fun clear() {
        clearKind()
        clearPath()
    }

    /**
     * Unknown names fall through to the extension handlers instead of failing. The numeric
     * overload below maps 1 and 2 the same way.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "kind" -> clearKind()
            "path" -> clearPath()
            else -> return clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearKind()
            2 -> clearPath()
            else -> return clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "kind" -> kind as T
            "path" -> path as T
            else -> return getFieldInExtensions(fieldName)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> kind as T
            2 -> path as T
            else -> return getFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The cast throws ClassCastException if a value that is not a String is given for kind or
     * path.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(
        fieldName: String,
        value: T
    ) {
        when (fieldName) {
            "kind" -> kind = value as String
            "path" -> path = value as String
            else -> return setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(
        fieldNumber: Int,
        value: T
    ) {
        when (fieldNumber) {
            1 -> kind = value as String
            2 -> path = value as String
            else -> return setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "kind" -> hasKind()
            "path" -> hasPath()
            else -> return hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasKind()
            2 -> hasPath()
            else -> return hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares through the getters, so here an absent field and one explicitly set to the empty
     * string count as equal.
     */
    override fun equalsMessage(other: CustomHttpPattern): Boolean {
        if (kind != other.kind) return false
        if (path != other.path) return false

        return true
    }

    override fun computeHashCode(): Int {
        var result = javaClass.hashCode()

        if (hasKind()) {
            // Each present field mixes in its number before its value. For example, with only kind
            // set the result is 31 * (37 * classHash + 1) + kind.hashCode().
            result = 37 * result + 1
            result = 31 * result + kind.hashCode()
        }

        if (hasPath()) {
            result = 37 * result + 2
            result = 31 * result + path.hashCode()
        }

        return result
    }

    override fun writeFields(writer: Writer) {
        // Tag 10 is (1 shl 3) or 2: the field number shifted past the three wire-type bits, plus
        // wire type 2.
        if (hasKind()) {
            // field 1, length-delimited
            writer.tag(10)
                .string(kind)
        }
        // Likewise 18 is (2 shl 3) or 2.
        if (hasPath()) {
            // field 2, length-delimited
            writer.tag(18)
                .string(path)
        }
    }

    @InternalProtoApi
    override fun readField(
        reader: Reader,
        field: Int,
        wire: Int
    ): Boolean {
        // The wire type is not checked. Returning false for any other field number hands that
        // field back to the caller.
        when (field) {
            1 -> kind = reader.string()
            2 -> path = reader.string()
            else -> return false
        }

        return true
    }
}
