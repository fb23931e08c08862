/*
 * Mutable implementation of a message with three optional string fields: name, httpHeader and
 * urlQueryParameter. Each field has a private presence flag. Its setter raises the flag, its
 * getter returns "" while the flag is down, and its clear method lowers the flag. Presence decides
 * what writeFields emits and what computeHashCode mixes in. Merging and cloning go through a
 * serialize-then-readFrom round trip, which relies on readField. The reflective get, set, has and
 * clear methods take either the proto name, the camelCase name or the field number, and fall back
 * to extensions otherwise.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.SystemParameter
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import java.io.ByteArrayInputStream

@InternalProtoApi
class SystemParameterImpl : AbstractMutableMessage<SystemParameter, MutableSystemParameter>(), MutableSystemParameter {
    /**
     * Presence flag for name. Assigning any value, even "", marks the field present.
     */
    private var _hasName = false

    override var name: String = ""
        get() = if (_hasName) {
            field
        } else {
            ""
        }
        set(value) {
            field = value
            _hasName = true
        }

    override fun hasName(): Boolean {
        return _hasName
    }

    /**
     * Returns the previous value, or null when the field was never set, so callers can tell
     * "unset" apart from "set to empty".
     */
    override fun clearName(): kotlin.String? {
        if (!hasName()) {
            return null
        }
        val field = name
        // Assigning through the setter raises the flag again, so the reset on the next line has to
        // come after it.
        name = ""
        _hasName = false
        return field
    }

    private var _hasHttpHeader = false

    override var httpHeader: String = ""
        get() = if (_hasHttpHeader) {
            field
        } else {
            ""
        }
        set(value) {
            field = value
            _hasHttpHeader = true
        }

    override fun hasHttpHeader(): Boolean {
        return _hasHttpHeader
    }

    override fun clearHttpHeader(): kotlin.String? {
        if (!hasHttpHeader()) {
            return null
        }
        val field = httpHeader
        httpHeader = ""
        _hasHttpHeader = false
        return field
    }

    private var _hasUrlQueryParameter = false

    override var urlQueryParameter: String = ""
        get() = if (_hasUrlQueryParameter) {
            field
        } else {
            ""
        }
        set(value) {
            field = value
            _hasUrlQueryParameter = true
        }

    override fun hasUrlQueryParameter(): Boolean {
        return _hasUrlQueryParameter
    }

    override fun clearUrlQueryParameter(): kotlin.String? {
        if (!hasUrlQueryParameter()) {
            return null
        }
        val field = urlQueryParameter
        urlQueryParameter = ""
        _hasUrlQueryParameter = false
        return field
    }

    override fun support(): MessageSupport<SystemParameter, MutableSystemParameter> {
        return SystemParameter
    }

    /**
     * Serializes `other` and reads those bytes into this message. readField assigns only the
     * fields it finds in the bytes, so fields missing from them keep their current values here.
     */
    override fun mergeWith(other: SystemParameter?) {
        if (other == null) {
            return
        }
        val bytes = other.toProto()
        this.readFrom(Reader(ByteArrayInputStream(bytes)), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableSystemParameter {
        // Copies by merging into a fresh instance, so the copy gets its values through the same
        // byte round trip as mergeWith.
        val copy = SystemParameterImpl()
        copy.mergeWith(this)
        return copy
    }

    /**
     * Each clear call lowers a presence flag, so afterwards nothing is written and the getters
     * return "".
     */
    override fun clear() {
        clearName()
        clearHttpHeader()
        clearUrlQueryParameter()
    }

    /**
     * Accepts both the proto snake_case name and the camelCase property name for each field. Any
     * other name is delegated to the extension handling.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
        "name" -> clearName()
        "http_header", "httpHeader" -> clearHttpHeader()
        "url_query_parameter", "urlQueryParameter" -> clearUrlQueryParameter()
        else -> clearFieldInExtensions(fieldName)
    }

    /**
     * The numbers 1 to 3 match the field numbers used by writeFields and readField.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? = when (fieldNumber) {
        1 -> clearName()
        2 -> clearHttpHeader()
        3 -> clearUrlQueryParameter()
        else -> clearFieldInExtensions(fieldNumber)
    }

    override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
        "name" -> this.name
        "http_header", "httpHeader" -> this.httpHeader
        "url_query_parameter", "urlQueryParameter" -> this.urlQueryParameter
        else -> getFieldInExtensions<T>(fieldName)
    } as T

    override fun <T> getFieldInCurrent(fieldNumber: Int): T = when (fieldNumber) {
        1 -> this.name
        2 -> this.httpHeader
        3 -> this.urlQueryParameter
        else -> getFieldInExtensions<T>(fieldNumber)
    } as T

    /**
     * The value is cast to String for known fields, so a value of another type fails with a
     * ClassCastException.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "name" -> this.name = value as String
            "http_header", "httpHeader" -> this.httpHeader = value as String
            "url_query_parameter", "urlQueryParameter" -> this.urlQueryParameter = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.name = value as String
            2 -> this.httpHeader = value as String
            3 -> this.urlQueryParameter = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String) = when (fieldName) {
        "name" -> hasName()
        "http_header", "httpHeader" -> hasHttpHeader()
        "url_query_parameter", "urlQueryParameter" -> hasUrlQueryParameter()
        else -> hasFieldInExtensions(fieldName)
    }

    override fun hasFieldInCurrent(fieldNumber: Int) = when (fieldNumber) {
        1 -> hasName()
        2 -> hasHttpHeader()
        3 -> hasUrlQueryParameter()
        else -> hasFieldInExtensions(fieldNumber)
    }

    /**
     * Compares the getter values in declaration order and returns false at the first field that
     * differs.
     */
    override fun equalsMessage(other: SystemParameter): Boolean {
        if (this.name != other.name) {
            return false
        }

        if (this.httpHeader != other.httpHeader) {
            return false
        }

        if (this.urlQueryParameter != other.urlQueryParameter) {
            return false
        }
        return true
    }

    /**
     * Starts from the class hash. For each present field it multiplies by 37 and adds the field
     * number, then multiplies by 31 and adds the value's hash. For example, with only name set to
     * "", the result is (c*37+1)*31 + 0. Unset fields contribute nothing.
     */
    override fun computeHashCode(): Int {
        var result = this.javaClass.hashCode()
        if (hasName()) {
            result = result * 37 + 1
            result = result * 31 + this.name.hashCode()
        }

        if (hasHttpHeader()) {
            result = result * 37 + 2
            result = result * 31 + this.httpHeader.hashCode()
        }

        if (hasUrlQueryParameter()) {
            result = result * 37 + 3
            result = result * 31 + this.urlQueryParameter.hashCode()
        }
        return result
    }

    /**
     * Only present fields are written, so a field explicitly set to "" is still emitted.
     */
    override fun writeFields(writer: Writer) {
        // Tags are (field number << 3) | length-delimited wire type.
        if (hasName()) {
            // Tag 10 = (1 << 3) | 2 for field 1.
            writer.tag(10).string(name)
        }

        if (hasHttpHeader()) {
            // Tag 18 = (2 << 3) | 2.
            writer.tag(18).string(httpHeader)
        }

        if (hasUrlQueryParameter()) {
            // Tag 26 = (3 << 3) | 2.
            writer.tag(26).string(urlQueryParameter)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> name = reader.string()
            2 -> httpHeader = reader.string()
            3 -> urlQueryParameter = reader.string()
            else -> return false
        }
        return true
    }
}
