package proto.internal.com.daldario.sisyphus.rpc

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.rpc.ErrorInfo
import kotlin.reflect.KProperty

internal class ErrorInfoImpl : AbstractMutableMessage<ErrorInfo, MutableErrorInfo>(ErrorInfo), MutableErrorInfo {
    private var _hasReason: Boolean = false
    private var _reason: String = ""
    private var _hasDomain: Boolean = false
    private var _domain: String = ""
    private val _metadata: MutableMap<String, String> = mutableMapOf()

    /**
     * A short human-readable message containing the error message.
     */
    override var reason: String
        get() {
            // An unset field reads as "", so callers must use hasReason() to tell "unset" from
            // "set to empty".
            return when (_hasReason) {
                true -> _reason
                false -> ""
            }
        }
        set(value) {
            // Assigning any value, including "", marks the field present and causes it to be
            // written.
            _reason = value
            _hasReason = true
            invalidCache()
        }

    /**
     * A domain-wide machine-readable error type.
     */
    override var domain: String
        get() {
            return when (_hasDomain) {
                true -> _domain
                false -> ""
            }
        }
        set(value) {
            _domain = value
            _hasDomain = true
            invalidCache()
        }

    /**
     * A map of key/value pairs that can contain extra error information to help
     * debugging or processing.
     */
    override val metadata: MutableMap<String, String>
        get() = _metadata

    /**
     * Check whether field `reason` was set.
     */
    public override fun hasReason(): Boolean {
        return _hasReason
    }

    /**
     * Get the field `reason` and clear the value.
     */
    public override fun clearReason(): String? {
        if (!_hasReason) {
            return null
        }
        val value = reason
        // The setter marks the field present, so the flag is reset after it; swapping these two
        // lines would leave the field marked as set.
        reason = ""
        _hasReason = false
        invalidCache()
        return value
    }

    /**
     * Check whether field `domain` was set.
     */
    public override fun hasDomain(): Boolean {
        return _hasDomain
    }

    /**
     * Get the field `domain` and clear the value.
     */
    public override fun clearDomain(): String? {
        if (!_hasDomain) {
            return null
        }
        val value = domain
        domain = ""
        _hasDomain = false
        invalidCache()
        return value
    }

    /**
     * Check whether field `metadata` was set.
     */
    public override fun hasMetadata(): Boolean {
        // Metadata has no presence flag, so an empty map counts as unset.
        return !metadata.isEmpty()
    }

    /**
     * Get the field `metadata` and clear the value.
     */
    public override fun clearMetadata(): Map<String, String> {
        // Returns a copy taken before clearing, and an empty map rather than null when nothing was
        // set.
        val value = metadata.toMap()
        metadata.clear()
        invalidCache()
        return value
    }

    /**
     * Merge another message into current.
     */
    public override fun mergeWith(other: ErrorInfo?) {
        if (other == null) {
            return
        }

        // Only fields present in `other` overwrite this message, and metadata keys from `other`
        // replace equal keys here.
        if (other.hasReason()) {
            reason = other.reason
        }

        if (other.hasDomain()) {
            domain = other.domain
        }

        metadata += other.metadata

        // Unknown fields from `other` are added to these, not replacing them.
        unknownFields() += other.unknownFields()
    }

    public override fun unionOf(other: ErrorInfo?): ErrorInfo {
        // Merges into a copy, leaving this message unchanged.
        return this.cloneMutable().apply { mergeWith(other) }
    }

    /**
     * Clone message instance .
     */
    public override fun clone(): ErrorInfo {
        return cloneMutable()
    }

    /**
     * Internal implements to provide mutable message. Can be casting to [MutableMessage].
     */
    @InternalProtoApi
    public override fun cloneMutable(): MutableErrorInfo {
        // A fresh instance has nothing set, so merging into it copies exactly the present fields,
        // metadata and unknown fields.
        return ErrorInfoImpl().apply { mergeWith(this@ErrorInfoImpl) }
    }

    /**
     * Clear all field of this message.
     */
    public override fun clear() {
        clearReason()
        clearDomain()
        clearMetadata()
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    /**
     * Clear the field in this message by field name. only check field from this message, [ProtoSupport] extensions is not included.
     */
    protected override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "reason" -> this.clearReason()
            "domain" -> this.clearDomain()
            "metadata" -> this.clearMetadata()
            else -> this.clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Clear the field in this message by field number.
     */
    public override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> this.clearReason()
            2 -> this.clearDomain()
            3 -> this.clearMetadata()
            else -> this.clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Get the field in this message by field name. only check field from this message, [ProtoSupport] extensions is not included.
     */
    @Suppress("UNCHECKED_CAST")
    protected override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "reason" -> this.reason
            "domain" -> this.domain
            "metadata" -> this.metadata
            else -> this.getFieldInExtensions(fieldName)
        } as T
    }

    /**
     * Get the field in this message by field number.
     */
    @Suppress("UNCHECKED_CAST")
    public override operator fun <T> get(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> this.reason
            2 -> this.domain
            3 -> this.metadata
            else -> this.getFieldInExtensions(fieldNumber)
        } as T
    }

    /**
     * Get the property of a field by field name. only check field from this message, [ProtoSupport] extensions is not included.
     */
    public override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "reason" -> ErrorInfo::reason
            "domain" -> ErrorInfo::domain
            "metadata" -> ErrorInfo::metadata
            else -> this.getPropertyInExtensions(fieldName)
        }
    }

    /**
     * Get the property of a field by field number.
     */
    public override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1 -> ErrorInfo::reason
            2 -> ErrorInfo::domain
            3 -> ErrorInfo::metadata
            else -> this.getPropertyInExtensions(fieldNumber)
        }
    }

    /**
     * Set the field in this message by field name. only set field from this message, [ProtoSupport] extensions is not included.
     */
    @Suppress("UNCHECKED_CAST")
    protected override fun <V> setFieldInCurrent(fieldName: String, value: V) {
        when (fieldName) {
            "reason" -> this.reason = value as String
            "domain" -> this.domain = value as String
            "metadata" -> {
                // The map instance is kept and its contents are replaced, so existing references
                // to `metadata` stay valid.
                this.metadata.clear()
                this.metadata.putAll(value as Map<String, String>)
            }
            else -> this.setFieldInExtensions(fieldName, value)
        }
    }

    /**
     * Set the field in this message by field number.
     */
    @Suppress("UNCHECKED_CAST")
    public override operator fun <V> set(fieldNumber: Int, value: V) {
        when (fieldNumber) {
            // A value of the wrong type fails here with ClassCastException.
            1 -> this.reason = value as String
            2 -> this.domain = value as String
            3 -> {
                this.metadata.clear()
                this.metadata.putAll(value as Map<String, String>)
            }
            else -> this.setFieldInExtensions(fieldNumber, value)
        }
    }

    /**
     * Check the field in this message by field name. only check field from this message, [ProtoSupport] extensions is not included.
     */
    protected override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "reason" -> this.hasReason()
            "domain" -> this.hasDomain()
            "metadata" -> this.hasMetadata()
            else -> this.hasFieldInExtensions(fieldName)
        }
    }

    /**
     * Check the field in this message by field number.
     */
    public override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> this.hasReason()
            2 -> this.hasDomain()
            3 -> this.hasMetadata()
            else -> this.hasFieldInExtensions(fieldNumber)
        }
    }

    protected override fun equals(other: ErrorInfo): Boolean {
        // Presence is compared before value, so a field set to "" differs from one never set even
        // though both read as "".
        if (hasReason() != other.hasReason()) {
            return false
        }

        if (hasReason()) {
            if (reason != other.reason) {
                return false
            }
        }

        if (hasDomain() != other.hasDomain()) {
            return false
        }

        if (hasDomain()) {
            if (domain != other.domain) {
                return false
            }
        }

        if (!contentEquals(metadata, other.metadata)) {
            return false
        }

        return true
    }

    protected override fun computeHashCode(): Int {
        var result = this::class.java.hashCode()
        if (hasReason()) {
            // Mixing in the field number makes the same string in `reason` and in `domain` hash
            // differently. Int arithmetic wraps on overflow.
            result = result * 37 + 1
            result = result * 31 + reason.hashCode()
        }

        if (hasDomain()) {
            result = result * 37 + 2
            result = result * 31 + domain.hashCode()
        }

        if (metadata.isNotEmpty()) {
            result = result * 37 + 3
            result = result * 31 + metadata.hashCode()
        }

        return result
    }

    protected override fun writeFields(writer: Writer) {
        if (hasReason()) {
            // Tag is (fieldNumber shl 3) or wireType with wire type 2 (length-delimited): 1*8+2 =
            // 10, 2*8+2 = 18, and 3*8+2 = 26 for metadata.
            writer.tag(10).string(reason)
        }

        if (hasDomain()) {
            writer.tag(18).string(domain)
        }

        // Each pair is written as its own entry message with the key as field 1 (tag 10) and the
        // value as field 2 (tag 18).
        metadata.forEach { k, v ->
            writer
                .tag(26)
                .beginLd()
                .tag(10)
                .string(k)
                .tag(18)
                .string(v)
                .endLd()
        }
    }

    @InternalProtoApi
    protected override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // Returning false for an unknown field number leaves that field to the caller.
        when (field) {
            1 -> reason = reader.string()
            2 -> domain = reader.string()
            3 -> {
                var _key: String? = null
                var _value: String? = null

                // Each map entry arrives as a length-delimited nested message whose length prefix
                // is read first.
                val size = reader.int32()
                val end = reader.readBytes

                // Reads until the bytes consumed since entering the entry reach its declared
                // length; `end` holds the read position at the entry's start.
                while (size > reader.readBytes - end) {
                    val tag = reader.tag()
                    // Inside an entry, field 1 is the key and field 2 the value; any other field
                    // is skipped by its wire type so the entry's bytes still line up.
                    when (WireType.getFieldNumber(tag)) {
                        1 -> _key = reader.string()
                        2 -> _value = reader.string()
                        else -> reader.skip(WireType.getWireType(tag))
                    }
                }

                // An entry lacking either the key or the value is rejected, not filled with a
                // default.
                when (_key) {
                    null -> throw IllegalStateException("Wrong protobuf map data(key missed).")
                }

                when (_value) {
                    null -> throw IllegalStateException("Wrong protobuf map data(value missed).")
                }

                // A repeated key in the input overwrites the earlier entry, so the last one read
                // wins.
                metadata[_key!!] = _value!!
            }
            else -> return false
        }
        return true
    }
}
