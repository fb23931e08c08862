/*
 * A mutable protocol-buffer message holding three string fields, numbered 1 to 3. Each field pairs
 * a value with a presence flag, so an empty string that was set explicitly differs from a field
 * never set. Every setter and clear updates that flag and then calls invalidCache. Access by field
 * name (snake_case or camelCase) or by number goes to the typed accessors, and anything else goes
 * to the extension handlers. Copies are built by merging this instance into a fresh one, and wire
 * input and output pass only through present fields.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.SystemParameter
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

internal class SystemParameterImpl : AbstractMutableMessage<SystemParameter, MutableSystemParameter>(SystemParameter), MutableSystemParameter {
    /**
     * Presence flag for name; while it is false the getter returns an empty string whatever _name
     * holds.
     */
    private var _hasName = false
    private var _name: String = ""

    override var name: String
        get() = if (_hasName) _name else ""
        set(value) {
            // Assigning any value, including an empty string, makes the field present, so it is
            // then written out and compared.
            _name = value
            _hasName = true
            invalidCache()
        }

    private var _hasHttpHeader = false
    private var _httpHeader: String = ""

    override var httpHeader: String
        get() = if (_hasHttpHeader) _httpHeader else ""
        set(value) {
            _httpHeader = value
            _hasHttpHeader = true
            invalidCache()
        }

    private var _hasUrlQueryParameter = false
    private var _urlQueryParameter: String = ""

    override var urlQueryParameter: String
        get() = if (_hasUrlQueryParameter) _urlQueryParameter else ""
        set(value) {
            _urlQueryParameter = value
            _hasUrlQueryParameter = true
            invalidCache()
        }

    override fun hasName(): Boolean = _hasName

    /**
     * Returns the value that was cleared, or null when nothing was set, so a caller can tell
     * clearing an empty string from a no-op.
     */
    override fun clearName(): String? {
        if (!_hasName) return null
        // The apply receiver is the old value, which becomes the result. The setter inside sets
        // the flag to true, so the flag must be reset after it.
        return name.apply {
            name = ""
            _hasName = false
            invalidCache()
        }
    }

    override fun hasHttpHeader(): Boolean = _hasHttpHeader

    override fun clearHttpHeader(): String? {
        if (!_hasHttpHeader) return null
        return httpHeader.apply {
            httpHeader = ""
            _hasHttpHeader = false
            invalidCache()
        }
    }

    override fun hasUrlQueryParameter(): Boolean = _hasUrlQueryParameter

    override fun clearUrlQueryParameter(): String? {
        if (!_hasUrlQueryParameter) return null
        return urlQueryParameter.apply {
            urlQueryParameter = ""
            _hasUrlQueryParameter = false
            invalidCache()
        }
    }

    /**
     * Only fields present in other overwrite ours; absent ones leave ours as they are. If ours has
     * name "a" and other has only httpHeader "h", name stays "a" and httpHeader becomes "h".
     * Unknown fields of other are added to ours.
     */
    override fun mergeWith(other: SystemParameter?) {
        if (other == null) return
        if (other.hasName()) {
            name = other.name
        }
        if (other.hasHttpHeader()) {
            httpHeader = other.httpHeader
        }
        if (other.hasUrlQueryParameter()) {
            urlQueryParameter = other.urlQueryParameter
        }
        unknownFields() += (other.unknownFields())
    }

    /**
     * Leaves this instance unchanged and returns a merged copy in which other wins on the fields
     * it has; a null other yields a plain copy.
     */
    override fun unionOf(other: SystemParameter?): SystemParameter {
        return cloneMutable().apply {
            if (other != null) {
                mergeWith(other)
            }
        }.let { it as SystemParameter }
    }

    override fun clone(): SystemParameter {
        return cloneMutable().let { it as SystemParameter }
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableSystemParameter {
        // Merging into a fresh instance copies presence flags as well as values, so an unset field
        // stays unset in the copy.
        return SystemParameterImpl().apply {
            mergeWith(this@SystemParameterImpl)
        }.let { it as MutableSystemParameter }
    }

    /**
     * The per-field clears run first, then extensions and unknown fields, so the message ends with
     * no field present.
     */
    override fun clear() {
        clearName()
        clearHttpHeader()
        clearUrlQueryParameter()
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        // Both the proto field name and its Kotlin property name are accepted; any other name
        // falls through to the extensions.
        when (fieldName) {
            "name" -> return clearName()
            "http_header", "httpHeader" -> return clearHttpHeader()
            "url_query_parameter", "urlQueryParameter" -> return clearUrlQueryParameter()
        }

        return clearFieldInExtensions(fieldName)
    }

    override fun clear(fieldNumber: Int): Any? {
        // Numbers are the proto field numbers used on the wire; any other number is treated as an
        // extension.
        return when (fieldNumber) {
            1 -> clearName()
            2 -> clearHttpHeader()
            3 -> clearUrlQueryParameter()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("TYPE_INFERENCE_ONLY_INPUT_TYPES_WARNING", "UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        // The cast to T is unchecked, so asking for a type other than String fails only where the
        // caller uses the result.
        when (fieldName) {
            "name" -> return name as T
            "http_header", "httpHeader" -> return httpHeader as T
            "url_query_parameter", "urlQueryParameter" -> return urlQueryParameter as T
        }
        return getFieldInExtensions(fieldName)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> name as T
            2 -> httpHeader as T
            3 -> urlQueryParameter as T
            else -> getFieldInExtensions(fieldNumber) as T
        }
    }

    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "name" -> SystemParameter::name
            "http_header", "httpHeader" -> SystemParameter::httpHeader
            "url_query_parameter", "urlQueryParameter" -> SystemParameter::urlQueryParameter
            else -> getPropertyInExtensions(fieldName)
        }
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1 -> SystemParameter::name
            2 -> SystemParameter::httpHeader
            3 -> SystemParameter::urlQueryParameter
            else -> getPropertyInExtensions(fieldNumber)
        }
    }

    @Suppress("TYPE_INFERENCE_ONLY_INPUT_TYPES_WARNING", "UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T): Unit {
        // A value that is not a non-null String makes the cast throw before anything changes. A
        // successful set goes through the property setter, so it marks presence.
        when (fieldName) {
            "name" -> name = value as String
            "http_header", "httpHeader" -> httpHeader = value as String
            "url_query_parameter", "urlQueryParameter" -> urlQueryParameter = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> set(fieldNumber: Int, value: T): Unit {
        when (fieldNumber) {
            1 -> name = value as String
            2 -> httpHeader = value as String
            3 -> urlQueryParameter = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        when (fieldName) {
            "name" -> return hasName()
            "http_header", "httpHeader" -> return hasHttpHeader()
            "url_query_parameter", "urlQueryParameter" -> return hasUrlQueryParameter()
        }

        return hasFieldInExtensions(fieldName)
    }

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasName()
            2 -> hasHttpHeader()
            3 -> hasUrlQueryParameter()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Presence is compared before the value, so an unset field and a field set to an empty string
     * are unequal. Only these three fields are compared here.
     */
    override fun equals(other: SystemParameter): Boolean {
        if (hasName() != other.hasName()) return false
        if (hasName()) {
            if (name != other.name) return false
        }
        if (hasHttpHeader() != other.hasHttpHeader()) return false
        if (hasHttpHeader()) {
            if (httpHeader != other.httpHeader) return false
        }
        if (hasUrlQueryParameter() != other.hasUrlQueryParameter()) return false
        if (hasUrlQueryParameter()) {
            if (urlQueryParameter != other.urlQueryParameter) return false
        }
        return true
    }

    override fun computeHashCode(): Int {
        // Each present field mixes in its number and then its value, so a present empty field
        // still changes the hash. With only name set to an empty string, the result is 31 * (37 *
        // classHash + 1) + 0.
        var result = javaClass.hashCode()
        if (hasName()) {
            result = 37 * result + 1
            result = 31 * result + name.hashCode()
        }
        if (hasHttpHeader()) {
            result = 37 * result + 2
            result = 31 * result + httpHeader.hashCode()
        }
        if (hasUrlQueryParameter()) {
            result = 37 * result + 3
            result = 31 * result + urlQueryParameter.hashCode()
        }
        return result
    }

    protected override fun writeFields(writer: Writer) {
        // Tags are the field number shifted left by three, OR'd with wire type 2
        // (length-delimited): 1 gives 10, 2 gives 18, 3 gives 26.
        if (hasName()) {
            writer.tag(10).string(name)
        }
        if (hasHttpHeader()) {
            writer.tag(18).string(httpHeader)
        }
        if (hasUrlQueryParameter()) {
            writer.tag(26).string(urlQueryParameter)
        }
    }

    @InternalProtoApi
    protected override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // The wire value is not consulted, and fields 1 to 3 are read as strings through the
        // setters. If a field appears twice, the last one wins. Returning false leaves other field
        // numbers to the caller.
        when (field) {
            1 -> {
                name = reader.string()
                return true
            }
            2 -> {
                httpHeader = reader.string()
                return true
            }
            3 -> {
                urlQueryParameter = reader.string()
                return true
            }
            else -> return false
        }
    }
}
