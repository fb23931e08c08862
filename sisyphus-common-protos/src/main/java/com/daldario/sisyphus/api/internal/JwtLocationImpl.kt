/*
 * Mutable protobuf message recording where a JWT is carried: a header, query parameter or cookie,
 * held together in the single `in` slot, plus an optional value prefix with its own presence flag.
 * The three location properties are views over `in`, so setting one replaces whichever was set
 * before, and reading one that is not held gives an empty string. Dispatchers keyed by field name
 * or number route generic get, set, has and clear calls to these accessors and pass unknown keys
 * to the extension methods. Only present fields are written, and merging and cloning both
 * serialize the source message and feed its bytes back through readField.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.JwtLocation
import com.daldario.sisyphus.api.JwtLocation.In.Cookie
import com.daldario.sisyphus.api.JwtLocation.In.Header
import com.daldario.sisyphus.api.JwtLocation.In.Query
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import java.io.ByteArrayInputStream

@InternalProtoApi
class JwtLocationImpl : AbstractMutableMessage<JwtLocation, MutableJwtLocation>(), MutableJwtLocation {
    /**
     * Reads as "" unless `in` currently holds a Header, and assignment replaces any query or
     * cookie already stored in `in`.
     */
    override var header: String
        get() = (`in` as? Header)?.value ?: ""
        set(value) { `in` = Header(value) }

    override var query: String
        get() = (`in` as? Query)?.value ?: ""
        set(value) { `in` = Query(value) }

    override var cookie: String
        get() = (`in` as? Cookie)?.value ?: ""
        set(value) { `in` = Cookie(value) }

    /**
     * The backing field can keep a stale value, so the getter consults the presence flag and
     * reports "" whenever the prefix is unset.
     */
    override var valuePrefix: String = ""
        get() = if (_hasValuePrefix) { field } else { "" }
        set(value) {
            field = value
            _hasValuePrefix = true
        }

    /**
     * The oneof slot shared by header, query and cookie, where null means no location is set.
     */
    override var `in`: JwtLocation.In<*>? = null

    override fun hasHeader(): Boolean = `in` is Header

    /**
     * Returns the removed value and nulls `in` only when it holds a Header; if a query or cookie
     * is held, it is left untouched and null is returned.
     */
    override fun clearHeader(): String? {
        (`in` as? Header)?.value?.let {
            `in` = null
            return it
        }
        return null
    }

    override fun hasQuery(): Boolean = `in` is Query

    override fun clearQuery(): String? {
        (`in` as? Query)?.value?.let {
            `in` = null
            return it
        }
        return null
    }

    override fun hasCookie(): Boolean = `in` is Cookie

    override fun clearCookie(): String? {
        (`in` as? Cookie)?.value?.let {
            `in` = null
            return it
        }
        return null
    }

    private var _hasValuePrefix: Boolean = false

    override fun hasValuePrefix(): Boolean = _hasValuePrefix

    /**
     * Returns null when the prefix is absent, so a caller can tell "unset" apart from a prefix
     * that was set to "".
     */
    override fun clearValuePrefix(): String? {
        if (!hasValuePrefix()) {
            return null
        }

        valuePrefix.let {
            val old = it
            // The setter marks the prefix present again, so the flag must be reset after this
            // assignment and not before it.
            valuePrefix = ""
            _hasValuePrefix = false
            return old
        }
    }

    override fun support(): MessageSupport<JwtLocation, MutableJwtLocation> {
        return JwtLocation
    }

    /**
     * Fields present in `other` overwrite those here; because readField goes through the setters,
     * a location read from `other` replaces this message's `in`.
     */
    override fun mergeWith(other: JwtLocation?) {
        val bytes = other?.toProto() ?: return
        readFrom(Reader(ByteArrayInputStream(bytes)), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableJwtLocation {
        // The copy is built by serializing this message and reading the bytes into a fresh
        // instance, so the two share no state.
        val clone = JwtLocationImpl()
        clone.mergeWith(this)
        return clone
    }

    override fun clear() {
        clearHeader()
        clearQuery()
        clearCookie()
        clearValuePrefix()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "header" -> clearHeader()
            "query" -> clearQuery()
            "cookie" -> clearCookie()
            "valuePrefix", "value_prefix" -> clearValuePrefix()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Numbers follow the proto schema rather than declaration order: cookie is 4 and valuePrefix
     * is 3.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearHeader()
            2 -> clearQuery()
            4 -> clearCookie()
            3 -> clearValuePrefix()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "header" -> header as T
            "query" -> query as T
            "cookie" -> cookie as T
            "valuePrefix", "value_prefix" -> valuePrefix as T
            else -> getFieldInExtensions(fieldName)
        }
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> header as T
            2 -> query as T
            4 -> cookie as T
            3 -> valuePrefix as T
            else -> getFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "header" -> header = value as String
            "query" -> query = value as String
            "cookie" -> cookie = value as String
            "valuePrefix", "value_prefix" -> valuePrefix = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> header = value as String
            2 -> query = value as String
            4 -> cookie = value as String
            3 -> valuePrefix = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "header" -> hasHeader()
            "query" -> hasQuery()
            "cookie" -> hasCookie()
            "valuePrefix", "value_prefix" -> hasValuePrefix()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasHeader()
            2 -> hasQuery()
            4 -> hasCookie()
            3 -> hasValuePrefix()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Presence is compared along with the value, so a prefix explicitly set to "" is not equal to
     * an unset prefix, even though both read as "".
     */
    override fun equalsMessage(other: JwtLocation): Boolean {
        if (hasHeader() != other.hasHeader() || header != other.header) {
            return false
        }
        if (hasQuery() != other.hasQuery() || query != other.query) {
            return false
        }
        if (hasCookie() != other.hasCookie() || cookie != other.cookie) {
            return false
        }
        if (hasValuePrefix() != other.hasValuePrefix() || valuePrefix != other.valuePrefix) {
            return false
        }
        return true
    }

    /**
     * Each present field mixes in its number and then its value, so equal strings under different
     * locations hash differently. For example, a header "a" adds ×37+1 and then
     * ×31+"a".hashCode().
     */
    override fun computeHashCode(): Int {
        var result = this::class.java.hashCode()
        if (hasHeader()) {
            result = result * 37 + 1
            result = result * 31 + header.hashCode()
        }
        if (hasQuery()) {
            result = result * 37 + 2
            result = result * 31 + query.hashCode()
        }
        if (hasCookie()) {
            result = result * 37 + 4
            result = result * 31 + cookie.hashCode()
        }
        if (hasValuePrefix()) {
            result = result * 37 + 3
            result = result * 31 + valuePrefix.hashCode()
        }
        return result
    }

    /**
     * The tag is (field number << 3) | 2, the length-delimited wire type: 10 for header, 18 for
     * query, 34 for cookie and 26 for valuePrefix. At most one of the first three is written,
     * since they share `in`.
     */
    override fun writeFields(writer: Writer) {
        if (hasHeader()) {
            writer.tag((1 shl 3) or 2).string(header)
        }
        if (hasQuery()) {
            writer.tag((2 shl 3) or 2).string(query)
        }
        if (hasCookie()) {
            writer.tag((4 shl 3) or 2).string(cookie)
        }
        if (hasValuePrefix()) {
            writer.tag((3 shl 3) or 2).string(valuePrefix)
        }
    }

    /**
     * The wire type is not checked, and every known field is read as a string; any other field
     * number returns false without being consumed here.
     */
    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> {
                // Assigning through the setter means that when several locations appear in the
                // input, the last one read wins.
                header = reader.string()
            }            2 -> {
                query = reader.string()
            }            4 -> {
                cookie = reader.string()
            }            3 -> {
                valuePrefix = reader.string()
            }            else -> return false
        }
        return true
    }
}
