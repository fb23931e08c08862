/*
 * Holds the mutable state of a ListOperationsRequest message as four scalar fields, each paired
 * with a presence flag, so an unset field reads as its default while presence is tracked apart
 * from the value. Generic accessors keyed by field name (camelCase or snake_case) or field number
 * route to the typed accessors and fall back to extension handling for anything else. Encoding
 * writes only present fields under protobuf tags, and decoding through readField sets both value
 * and flag. Merging and cloning reuse that path by encoding the other message and reading the
 * bytes back into this one.
 */
package com.daldario.sisyphus.longrunning.internal

import com.daldario.sisyphus.longrunning.ListOperationsRequest
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import java.io.ByteArrayInputStream

@InternalProtoApi
public class ListOperationsRequestImpl : AbstractMutableMessage<ListOperationsRequest, MutableListOperationsRequest>(),
    MutableListOperationsRequest {
    /**
     * Presence flag for name; the getter returns "" while it is false, and any setter call raises
     * it, even one assigning "".
     */
    private var _hasName: Boolean = false

    override var name: String = ""
        get() = if (_hasName) field else  ""
        set(value) {
            field = value
            _hasName = true
        }

    private var _hasFilter: Boolean = false

    override var filter: String = ""
        get() = if (_hasFilter) field else  ""
        set(value) {
            field = value
            _hasFilter = true
        }

    private var _hasPageSize: Boolean = false

    /**
     * Assigning 0 still marks the field present, so hasPageSize becomes true and writeFields will
     * emit it.
     */
    override var pageSize: Int = 0
        get() = if (_hasPageSize) field else  0
        set(value) {
            field = value
            _hasPageSize = true
        }

    private var _hasPageToken: Boolean = false

    override var pageToken: String = ""
        get() = if (_hasPageToken) field else  ""
        set(value) {
            field = value
            _hasPageToken = true
        }

    override fun hasName(): Boolean = _hasName

    override fun clearName(): String? {
        if (!hasName()) return null
        val result = name
        // The setter raises the flag again, so the flag has to be reset after this assignment, not
        // before; the method returns the old value, or null when the field was never set.
        name = ""
        _hasName = false
        return result
    }

    override fun hasFilter(): Boolean = _hasFilter

    override fun clearFilter(): String? {
        if (!hasFilter()) return null
        val result = filter
        filter = ""
        _hasFilter = false
        return result
    }

    override fun hasPageSize(): Boolean = _hasPageSize

    override fun clearPageSize(): Int? {
        if (!hasPageSize()) return null
        val result = pageSize
        pageSize = 0
        _hasPageSize = false
        return result
    }

    override fun hasPageToken(): Boolean = _hasPageToken

    override fun clearPageToken(): String? {
        if (!hasPageToken()) return null
        val result = pageToken
        pageToken = ""
        _hasPageToken = false
        return result
    }

    public override fun support(): MessageSupport<ListOperationsRequest, MutableListOperationsRequest> = ListOperationsRequest

    /**
     * Encodes other and reads the bytes back, so each field carried in that encoding overwrites
     * this message's value and presence through readField; a null other changes nothing.
     */
    override fun mergeWith(other: ListOperationsRequest?) {
        if (other == null) return
        other.toProto().let {
            readFrom(Reader(ByteArrayInputStream(it)), it.size)
        }
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableListOperationsRequest = ListOperationsRequestImpl().apply {
        this.mergeWith(this@ListOperationsRequestImpl)
    }

    /**
     * Leaves all four fields at their defaults with presence flags false.
     */
    public override fun clear() {
        clearName()
        clearFilter()
        clearPageSize()
        clearPageToken()
    }

    /**
     * Both the camelCase and the snake_case spelling map to the same field; any other name is
     * passed to extension handling.
     */
    public override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
        "filter" -> clearFilter()
        "name" -> clearName()
        "pageSize" -> clearPageSize()
        "pageToken" -> clearPageToken()
        "page_size" -> clearPageSize()
        "page_token" -> clearPageToken()
        else -> clearFieldInExtensions(fieldName)
    }

    /**
     * Field numbers: 1 filter, 2 pageSize, 3 pageToken, 4 name; other numbers go to extension
     * handling.
     */
    public override fun clearFieldInCurrent(fieldNumber: Int): Any? = when (fieldNumber) {
        1 -> clearFilter()
        2 -> clearPageSize()
        3 -> clearPageToken()
        4 -> clearName()
        else -> clearFieldInExtensions(fieldNumber)
    }

    public override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "filter" -> filter as T
            "name" -> name as T
            "pageSize" -> pageSize as T
            "pageToken" -> pageToken as T
            "page_size" -> pageSize as T
            "page_token" -> pageToken as T
            else -> getFieldInExtensions(fieldName)
        }
    }

    public override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> filter as T
            2 -> pageSize as T
            3 -> pageToken as T
            4 -> name as T
            else -> getFieldInExtensions(fieldNumber)
        }
    }

    /**
     * String fields require a String value or the cast throws ClassCastException; pageSize accepts
     * any Number and narrows it with toInt, so 5L becomes 5.
     */
    public override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "filter" -> filter = value as String
            "name" -> name = value as String
            "pageSize" -> pageSize = (value as Number).toInt()
            "pageToken" -> pageToken = value as String
            "page_size" -> pageSize = (value as Number).toInt()
            "page_token" -> pageToken = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    public override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> filter = value as String
            2 -> pageSize = (value as Number).toInt()
            3 -> pageToken = value as String
            4 -> name = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    public override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "filter" -> hasFilter()
            "name" -> hasName()
            "pageSize" -> hasPageSize()
            "pageToken" -> hasPageToken()
            "page_size" -> hasPageSize()
            "page_token" -> hasPageToken()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    public override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasFilter()
            2 -> hasPageSize()
            3 -> hasPageToken()
            4 -> hasName()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares the getter values, so an unset field and one set to its default count as equal
     * here.
     */
    override fun equalsMessage(other: ListOperationsRequest): Boolean {
        if (name != other.name) return false
        if (filter != other.filter) return false
        if (pageSize != other.pageSize) return false
        if (pageToken != other.pageToken) return false
        return true
    }

    /**
     * Starts from the class hash and mixes in only present fields: for each, the field number with
     * factor 37, then the value hash with factor 31. With only filter = "a" set, result = (h*37 +
     * 1)*31 + 97.
     */
    public override fun computeHashCode(): Int = run {
        var result = this.javaClass.hashCode()
        if (hasName()) {
            result = result * 37 + 4
            result = result * 31 + name.hashCode()
        }
        if (hasFilter()) {
            result = result * 37 + 1
            result = result * 31 + filter.hashCode()
        }
        if (hasPageSize()) {
            result = result * 37 + 2
            result = result * 31 + pageSize.hashCode()
        }
        if (hasPageToken()) {
            result = result * 37 + 3
            result = result * 31 + pageToken.hashCode()
        }
        result
    }

    /**
     * Tags are fieldNumber shl 3 or wireType: 34 is field 4 length-delimited, 10 is field 1
     * length-delimited, 16 is field 2 varint, 26 is field 3 length-delimited; absent fields are
     * skipped.
     */
    public override fun writeFields(writer: Writer) {
        if (hasName()) {
            writer.tag(34).string(name)
        }

        if (hasFilter()) {
            writer.tag(10).string(filter)
        }

        if (hasPageSize()) {
            writer.tag(16).int32(pageSize)
        }

        if (hasPageToken()) {
            writer.tag(26).string(pageToken)
        }
    }

    /**
     * Dispatches on field number alone, ignoring wire; the assignments go through the setters, so
     * each field read becomes present. Returns false for any other number, leaving that field
     * unread by this method.
     */
    @InternalProtoApi
    public override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> this.filter = reader.string()
            2 -> this.pageSize = reader.int32()
            3 -> this.pageToken = reader.string()
            4 -> this.name = reader.string()
            else -> return false
        }
        return true
    }

}
