/*
 * Mutable ListOperationsRequest message holding four optional fields (name, filter, pageSize,
 * pageToken), each backed by a private value plus a presence flag. Setters store the value, mark
 * it present and call invalidCache(); clear methods reset the value, drop the flag and return what
 * was there. Lookups by field name or number route to these typed accessors and fall back to the
 * extension helpers for anything else. mergeWith copies only present fields and is the basis for
 * clone, cloneMutable and unionOf, while equals, computeHashCode, writeFields and readField
 * likewise consider only present fields.
 */
package proto.internal.com.daldario.sisyphus.longrunning

import com.daldario.sisyphus.longrunning.ListOperationsRequest
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

class ListOperationsRequestImpl() :
        AbstractMutableMessage<ListOperationsRequest, MutableListOperationsRequest>(ListOperationsRequest),
        MutableListOperationsRequest {
    override fun hasName(): Boolean {
      return _hasName
    }

    /**
     * Returns null when the field is absent, otherwise the previous value.
     */
    override fun clearName(): String? {
        if(!_hasName) {
          return null
        }
        val oldName = this.name
        // Going through the setter marks the field present again, so the flag must be reset after
        // this line or the field would still look set with an empty value.
        this.name = ""
        _hasName = false
        invalidCache()
        return oldName
    }

    /**
     * Presence is tracked apart from the value, so name explicitly set to "" still counts as
     * present and is written, compared and hashed.
     */
    private var _hasName: Boolean = false

    private var _name: String = ""

    /**
     * Reads give "" while absent, and any write, including "", marks the field present.
     */
    override var name: String
        get() = if (_hasName) this._name else ""
        set(value) {
            this._name = value
            this._hasName = true
            invalidCache()
        }

    override fun hasFilter(): Boolean {
      return _hasFilter
    }

    override fun clearFilter(): String? {
        if(!_hasFilter) {
          return null
        }
        val oldFilter = this.filter
        this.filter = ""
        _hasFilter = false
        invalidCache()
        return oldFilter
    }

    private var _hasFilter: Boolean = false

    private var _filter: String = ""

    override var filter: String
        get() = if (_hasFilter) this._filter else ""
        set(value) {
            this._filter = value
            this._hasFilter = true
            invalidCache()
        }

    override fun hasPageSize(): Boolean {
      return _hasPageSize
    }

    /**
     * Same pattern as clearName: setting 0 marks the field present, so the flag is dropped
     * afterwards; a present pageSize of 0 returns 0, not null.
     */
    override fun clearPageSize(): Int? {
        if(!_hasPageSize) {
          return null
        }
        val oldPageSize = this.pageSize
        this.pageSize = 0
        _hasPageSize = false
        invalidCache()
        return oldPageSize
    }

    private var _hasPageSize: Boolean = false

    private var _pageSize: Int = 0

    /**
     * Assigning 0 still makes hasPageSize() true, so 0 is sent on the wire rather than treated as
     * unset.
     */
    override var pageSize: Int
        get() = if (_hasPageSize) this._pageSize else 0
        set(value) {
            this._pageSize = value
            this._hasPageSize = true
            invalidCache()
        }

    override fun hasPageToken(): Boolean {
      return _hasPageToken
    }

    override fun clearPageToken(): String? {
        if(!_hasPageToken) {
          return null
        }
        val oldPageToken = this.pageToken
        this.pageToken = ""
        _hasPageToken = false
        invalidCache()
        return oldPageToken
    }

    private var _hasPageToken: Boolean = false

    private var _pageToken: String = ""

    override var pageToken: String
        get() = if (_hasPageToken) this._pageToken else ""
        set(value) {
            this._pageToken = value
            this._hasPageToken = true
            invalidCache()
        }

    /**
     * Only fields present in other overwrite this one; absent fields leave the current values
     * alone. For example, this with name "a" merged with other holding only filter "f" ends with
     * name "a" and filter "f". A null other does nothing, and other's unknown fields are appended.
     */
    override fun mergeWith(other: ListOperationsRequest?) {
        if (other !== null) {
            if(other.hasName()) {
              name = other.name
            }
            if(other.hasFilter()) {
              filter = other.filter
            }
            if(other.hasPageSize()) {
              pageSize = other.pageSize
            }
            if(other.hasPageToken()) {
              pageToken = other.pageToken
            }
            unknownFields() += other.unknownFields()
        }
    }

    override fun unionOf(other: ListOperationsRequest?): ListOperationsRequest {
        // Works on a copy, so this instance is left unchanged and a null other yields a plain
        // copy.
        return this.cloneMutable().apply {
            if (other !== null) {
                mergeWith(other as Message<*, *>)
            }
        }
    }

    override fun clone(): ListOperationsRequest {
        return this.cloneMutable()
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableListOperationsRequest {
      // Copying starts from an empty instance and reuses mergeWith, so only present fields and
      // unknown fields carry over.
      val impl = ListOperationsRequestImpl()
      impl.mergeWith(this)
      return impl
    }

    /**
     * Each field is cleared through its own clear method so the presence flags are reset, then
     * extension fields and unknown fields are emptied.
     */
    override fun clear() {
        this.clearName()
        this.clearFilter()
        this.clearPageSize()
        this.clearPageToken()
        this.clearAllFieldInExtensions()
        this.unknownFields().clear()
        invalidCache()
    }

    /**
     * Both the snake_case field names and the Kotlin property names are accepted; any other name
     * goes to the extension handling.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when(fieldName) {
            "filter" -> this.clearFilter()
            "name" -> this.clearName()
            "page_size" -> this.clearPageSize()
            "page_token" -> this.clearPageToken()
            "pageSize" -> this.clearPageSize()
            "pageToken" -> this.clearPageToken()
            else -> this.clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Field numbers: filter is 1, pageSize 2, pageToken 3, name 4.
     */
    override fun clear(fieldNumber: Int): Any? {
        @Suppress("ComplexMethod")
        return when(fieldNumber) {
            1 -> this.clearFilter()
            4 -> this.clearName()
            2 -> this.clearPageSize()
            3 -> this.clearPageToken()
            else -> this.clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T  {
        return when(fieldName) {
            "filter" -> this.filter
            "name" -> this.name
            "page_size" -> this.pageSize
            "page_token" -> this.pageToken
            "pageSize" -> this.pageSize
            "pageToken" -> this.pageToken
            else -> this.getFieldInExtensions(fieldName)
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun <T> get(fieldNumber: Int): T  {
        @Suppress("ComplexMethod")
        return when(fieldNumber) {
            1 -> this.filter
            4 -> this.name
            2 -> this.pageSize
            3 -> this.pageToken
            else -> this.getFieldInExtensions(fieldNumber)
        } as T
    }

    override fun getProperty(fieldName: String): KProperty<*>? {
        return when(fieldName) {
            "filter" -> ListOperationsRequest::filter
            "name" -> ListOperationsRequest::name
            "pageSize" -> ListOperationsRequest::pageSize
            "pageToken" -> ListOperationsRequest::pageToken
            "page_size" -> ListOperationsRequest::pageSize
            "page_token" -> ListOperationsRequest::pageToken
            else -> this.getPropertyInExtensions(fieldName)
        }
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when(fieldNumber) {
            1 -> ListOperationsRequest::filter
            4 -> ListOperationsRequest::name
            2 -> ListOperationsRequest::pageSize
            3 -> ListOperationsRequest::pageToken
            else -> this.getPropertyInExtensions(fieldNumber)
        }
    }

    /**
     * The value is cast to String or Int; a value of the wrong type for a known field fails the
     * cast with a ClassCastException.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        @Suppress("UNCHECKED_CAST")
        when(fieldName) {
            "filter" -> this.filter = value as String
            "name" -> this.name = value as String
            "page_size" -> this.pageSize = value as Int
            "page_token" -> this.pageToken = value as String
            "pageSize" -> this.pageSize = value as Int
            "pageToken" -> this.pageToken = value as String
            else -> this.setFieldInExtensions(fieldName, value)
        }
    }

    override operator fun <T> set(fieldNumber: Int, value: T) {
        @Suppress("UNCHECKED_CAST")
        when(fieldNumber) {
            1 -> this.filter = value as String
            4 -> this.name = value as String
            2 -> this.pageSize = value as Int
            3 -> this.pageToken = value as String
            else -> this.setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when(fieldName) {
            "filter" -> this.hasFilter()
            "name" -> this.hasName()
            "page_size" -> this.hasPageSize()
            "page_token" -> this.hasPageToken()
            "pageSize" -> this.hasPageSize()
            "pageToken" -> this.hasPageToken()
            else -> this.hasFieldInExtensions(fieldName)
        }
    }

    override fun has(fieldNumber: Int): Boolean {
        return when(fieldNumber) {
            1 -> this.hasFilter()
            4 -> this.hasName()
            2 -> this.hasPageSize()
            3 -> this.hasPageToken()
            else -> this.hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Presence must match for each field before values are compared, so an unset name and a name
     * set to "" are not equal. Unknown fields and extensions are not compared here.
     */
    override fun equals(other: ListOperationsRequest): Boolean {
        if(this.hasName() != other.hasName()) {
            return false
        }
        if(this.hasName() && this.name != other.name) {
            return false
        }
        if(this.hasFilter() != other.hasFilter()) {
            return false
        }
        if(this.hasFilter() && this.filter != other.filter) {
            return false
        }
        if(this.hasPageSize() != other.hasPageSize()) {
            return false
        }
        if(this.hasPageSize() && this.pageSize != other.pageSize) {
            return false
        }
        if(this.hasPageToken() != other.hasPageToken()) {
            return false
        }
        if(this.hasPageToken() && this.pageToken != other.pageToken) {
            return false
        }
        return true
    }

    /**
     * Starts from the class hash, then for each present field mixes in its field number with
     * multiplier 37 and its value hash with multiplier 31. Absent fields add nothing, which keeps
     * the hash consistent with equals.
     */
    override fun computeHashCode(): Int {
        var result = this.javaClass.hashCode()
        if(this.hasName()) {
            result = result * 37 + 4
            result = result * 31 + this.name.hashCode()
        }
        if(this.hasFilter()) {
            result = result * 37 + 1
            result = result * 31 + this.filter.hashCode()
        }
        if(this.hasPageSize()) {
            result = result * 37 + 2
            result = result * 31 + this.pageSize.hashCode()
        }
        if(this.hasPageToken()) {
            result = result * 37 + 3
            result = result * 31 + this.pageToken.hashCode()
        }
        return result
    }

    /**
     * Tags are the field number shifted left three bits plus the wire type: 34 is field 4 with
     * type 2 (length-delimited), 10 is field 1 with type 2, 16 is field 2 with type 0 (varint) and
     * 26 is field 3 with type 2. Only present fields are written.
     */
    override fun writeFields(writer: Writer) {
        if(this.hasName()) {
            writer.tag(34).string(this.name)
        }
        if(this.hasFilter()) {
            writer.tag(10).string(this.filter)
        }
        if(this.hasPageSize()) {
            writer.tag(16).int32(this.pageSize)
        }
        if(this.hasPageToken()) {
            writer.tag(26).string(this.pageToken)
        }
    }

    @InternalProtoApi
    override fun readField(
        reader: Reader,
        field: Int,
        wire: Int,
    ): Boolean {
        // The wire type is checked only for pageSize; the string fields read a length-delimited
        // string whatever wire value was passed.
        when(field) {
            1 -> {
                this.filter = reader.string()
            }
            4 -> {
                this.name = reader.string()
            }
            2 -> {
                // Accepts both plain and packed encodings; with packed input the last value wins
                if (wire == WireType.VARINT.ordinal) {
                    this.pageSize = reader.int32()
                } else if (wire == WireType.LENGTH_DELIMITED.ordinal) {
                    // The packed payload length is read first, then readBytes is snapshotted so
                    // the loop can stop once that many bytes are consumed. For length 3 holding
                    // the varints 5 (one byte) and 300 (two bytes), pageSize is set to 5 and then
                    // to 300.
                    val length = reader.int32()
                    val current = reader.readBytes
                    while(length > reader.readBytes - current) {
                        this.pageSize = reader.int32()
                    }
                } else {
                    throw IllegalStateException("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                }
            }
            3 -> {
                this.pageToken = reader.string()
            }
            else -> {
                // Returning false tells the caller that this field number was not consumed here.
                return false
            }
        }
        return true
    }
}
