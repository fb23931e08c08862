/*
 * Implements a mutable protobuf message holding a oneof named `in`, whose case is either a header
 * or a query string, plus an optional valuePrefix string. The three properties `in`, `header` and
 * `query` all delegate to one InDelegate, so they share a single stored value and setting one case
 * replaces the other. Lookups by field name or number route to those properties, and unmatched
 * names or numbers go to the extension handlers. Each mutator calls invalidCache. writeFields
 * emits fields 1 to 3 as strings, and readField reads them back.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.JwtLocation
import com.daldario.sisyphus.api.JwtLocation.In
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.OneOfDelegate
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

/**
 * Field numbers used throughout: 1 is header, 2 is query, 3 is value_prefix.
 */
internal class JwtLocationImpl : AbstractMutableMessage<JwtLocation, MutableJwtLocation>(JwtLocation.Companion), MutableJwtLocation {
    /**
     * One delegate instance backs three properties, so their state cannot drift apart.
     */
    private val _inDelegate = InDelegate()

    override var `in`: In<*>? by _inDelegate

    /**
     * Reads "" whenever the current oneof case is not Header, including when nothing is set.
     */
    override var header: String by _inDelegate

    override var query: String by _inDelegate

    /**
     * Presence is tracked apart from the value, so an explicitly set "" still counts as present,
     * is serialized, and takes part in equals.
     */
    private var _hasValuePrefix = false

    private var _valuePrefix: String = ""

    override var valuePrefix: String
        get() = if (_hasValuePrefix) _valuePrefix else ""

        set(value) {
            _valuePrefix = value
            _hasValuePrefix = true
            invalidCache()
        }

    override fun hasIn(): Boolean = _inDelegate.has(this, ::`in`)

    override fun clearIn(): In<*>? = _inDelegate.clear(this, ::`in`)

    override fun hasHeader(): Boolean = _inDelegate.has(this, ::header)

    override fun clearHeader(): String? = _inDelegate.clear(this, ::header)

    override fun hasQuery(): Boolean = _inDelegate.has(this, ::query)

    override fun clearQuery(): String? = _inDelegate.clear(this, ::query)

    override fun hasValuePrefix(): Boolean = _hasValuePrefix

    /**
     * Returns the previous value, or null when the field was absent; clearing a set "" returns "".
     */
    override fun clearValuePrefix(): String? {
        if (!_hasValuePrefix) {
            return null
        }

        val prev = valuePrefix
        // The setter marks the field present again, so the flag must be reset after it.
        valuePrefix = ""
        _hasValuePrefix = false
        invalidCache()
        return prev
    }

    /**
     * Only fields present in other overwrite this one. Since other's header and query share a
     * oneof, at most one of those two branches runs.
     */
    override fun mergeWith(other: JwtLocation?) {
        if (other == null) {
            return
        }

        if (other.hasHeader()) {
            header = other.header
        }

        if (other.hasQuery()) {
            query = other.query
        }

        if (other.hasValuePrefix()) {
            valuePrefix = other.valuePrefix
        }

        // Unknown fields from other are added to this message's own.
        unknownFields() += other.unknownFields()
    }

    /**
     * Works on a copy, so this message is left unchanged.
     */
    override fun unionOf(other: JwtLocation?): JwtLocation {
        val msg = cloneMutable()
        if (other != null) {
            msg.mergeWith(other)
        }
        return msg
    }

    override fun clone(): JwtLocation = cloneMutable()

    @InternalProtoApi
    override fun cloneMutable(): MutableJwtLocation {
        // Copies by merging this message into a fresh instance.
        val msg = JwtLocationImpl()
        msg.mergeWith(this)
        return msg
    }

    /**
     * Clearing header and clearing query together empty the oneof, whichever case was set.
     */
    override fun clear() {
        clearHeader()
        clearQuery()
        clearValuePrefix()
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    /**
     * Accepts both the Kotlin name and the proto snake_case name for the prefix field.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
        "valuePrefix" -> clearValuePrefix()
        "header" -> clearHeader()
        "query" -> clearQuery()
        "value_prefix" -> clearValuePrefix()
        else -> clearFieldInExtensions(fieldName)
    }

    override fun clear(fieldNumber: Int): Any? = when (fieldNumber) {
        3 -> clearValuePrefix()
        1 -> clearHeader()
        2 -> clearQuery()
        else -> clearFieldInExtensions(fieldNumber)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
        "valuePrefix" -> valuePrefix as T
        "header" -> header as T
        "query" -> query as T
        "value_prefix" -> valuePrefix as T
        else -> getFieldInExtensions(fieldName) as T
    }

    /**
     * Absent fields come back as their defaults, e.g. header on an empty message yields "".
     */
    override fun <T> get(fieldNumber: Int): T = when (fieldNumber) {
        3 -> valuePrefix as T
        1 -> header as T
        2 -> query as T
        else -> getFieldInExtensions(fieldNumber) as T
    }

    override fun getProperty(fieldName: String): KProperty<*>? = when (fieldName) {
        "valuePrefix" -> JwtLocation::valuePrefix
        "header" -> JwtLocation::header
        "query" -> JwtLocation::query
        "value_prefix" -> JwtLocation::valuePrefix
        else -> getPropertyInExtensions(fieldName)
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? = when (fieldNumber) {
        3 -> JwtLocation::valuePrefix
        1 -> JwtLocation::header
        2 -> JwtLocation::query
        else -> getPropertyInExtensions(fieldNumber)
    }

    /**
     * Values are cast to String, so a value of another type throws ClassCastException.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "header" -> header = value as String
            "query" -> query = value as String
            "valuePrefix",
            "value_prefix" -> valuePrefix = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            3 -> valuePrefix = value as String
            1 -> header = value as String
            2 -> query = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
        "valuePrefix" -> hasValuePrefix()
        "header" -> hasHeader()
        "query" -> hasQuery()
        "value_prefix" -> hasValuePrefix()
        else -> hasFieldInExtensions(fieldName)
    }

    override fun has(fieldNumber: Int): Boolean = when (fieldNumber) {
        3 -> hasValuePrefix()
        1 -> hasHeader()
        2 -> hasQuery()
        else -> hasFieldInExtensions(fieldNumber)
    }

    /**
     * Presence is compared before values, so an unset field and a field set to "" are unequal.
     */
    override fun equals(other: JwtLocation): Boolean {
        if (hasHeader() != other.hasHeader()) return false
        if (hasHeader() && header != other.header) return false
        if (hasQuery() != other.hasQuery()) return false
        if (hasQuery() && query != other.query) return false
        if (hasValuePrefix() != other.hasValuePrefix()) return false
        if (hasValuePrefix() && valuePrefix != other.valuePrefix) return false
        return true
    }

    /**
     * For each present field, the field number is mixed in with factor 37 and then the value with
     * 31. With only header "a": hash = (classHash*37 + 1)*31 + 97.
     */
    override fun computeHashCode(): Int {
        var hash = this::class.java.hashCode()
        if (hasHeader()) {
            hash = hash * 37 + 1
            hash = hash * 31 + header.hashCode()
        }
        if (hasQuery()) {
            hash = hash * 37 + 2
            hash = hash * 31 + query.hashCode()
        }
        if (hasValuePrefix()) {
            hash = hash * 37 + 3
            hash = hash * 31 + valuePrefix.hashCode()
        }
        return hash
    }

    /**
     * Tags are (field << 3) | 2, the length-delimited wire type: 1→10, 2→18, 3→26.
     */
    override fun writeFields(writer: Writer) {
        if (hasHeader()) {
            writer.tag(10).string(header)
        }

        if (hasQuery()) {
            writer.tag(18).string(query)
        }

        if (hasValuePrefix()) {
            writer.tag(26).string(valuePrefix)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> header = reader.string()
            2 -> query = reader.string()
            3 -> valuePrefix = reader.string()
            else -> return false
        }
        return true
    }

    // Holds the `in` oneof; `header` and `query` are views onto its current case.
    class InDelegate : OneOfDelegate<In<*>, JwtLocationImpl> {
        /**
         * Dispatches on the property name, because one delegate serves three properties.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T> getValue(message: JwtLocationImpl, property: KProperty<*>): T = when (property.name) {
            "header" -> ((value as? In.Header)?.value ?: "") as T
            "in" -> value as T
            "query" -> ((value as? In.Query)?.value ?: "") as T
            else -> throw IllegalArgumentException("Message not contains field definition of '${property.name}'")
        }

        override fun <T> setValue(message: JwtLocationImpl, property: KProperty<*>, value: T) {
            when (property.name) {
                "header" -> {
                    // Setting header replaces any current case, e.g. a previously set query is
                    // discarded.
                    this.value = In.Header(value as String)
                    message.invalidCache()
                }
                "in" -> {
                    // The safe cast stores null when value is not an In, which leaves the oneof
                    // empty.
                    this.value = value as? In<*>
                    message.invalidCache()
                }
                "query" -> {
                    this.value = In.Query(value as String)
                    message.invalidCache()
                }
                else -> throw IllegalArgumentException("Message not contains field definition of '${property.name}'")
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T> clear(message: JwtLocationImpl, property: KProperty<*>): T? {
            // With nothing set, returns null without invalidating the cache.
            val prev = value ?: return null
            return when (property.name) {
                "header" -> {
                    // Clearing header while the case is Query leaves the value intact and returns
                    // null.
                    if (prev is In.Header) {
                        value = null
                        message.invalidCache()
                        prev.value as T
                    } else null
                }
                "in" -> {
                    value = null
                    message.invalidCache()
                    prev as T
                }
                "query" -> {
                    if (prev is In.Query) {
                        value = null
                        message.invalidCache()
                        prev.value as T
                    } else null
                }
                else -> throw IllegalArgumentException("Message not contains field definition of '${property.name}'")
            }
        }

        /**
         * header and query are present only when the stored case matches; `in` is present for
         * either case.
         */
        override fun has(message: JwtLocationImpl, property: KProperty<*>): Boolean = when (property.name) {
            "header" -> value is In.Header
            "in" -> value != null
            "query" -> value is In.Query
            else -> throw IllegalArgumentException("Message not contains field definition of '${property.name}'")
        }

        /**
         * The single storage for the oneof; null means no case is set.
         */
        override var value: In<*>? = null
    }
}
