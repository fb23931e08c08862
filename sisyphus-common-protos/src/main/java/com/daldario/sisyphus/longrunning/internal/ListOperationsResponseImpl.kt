/*
 * Implements a mutable list-operations response that holds a list of Operation messages and a next
 * page token with its own presence flag. Every access by field name, camel-case name or field
 * number goes to the same accessors, and anything else is passed to the extension helpers.
 * writeFields and readField encode and decode the two fields. mergeWith encodes the other message
 * and parses those bytes into this one, and cloneMutable builds its copy by merging into a new,
 * empty instance.
 */
package com.daldario.sisyphus.longrunning.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.longrunning.ListOperationsResponse
import com.daldario.sisyphus.longrunning.Operation
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer

import java.io.ByteArrayInputStream

@InternalProtoApi
internal class ListOperationsResponseImpl :
    AbstractMutableMessage<ListOperationsResponse, MutableListOperationsResponse>(),
    MutableListOperationsResponse {
    override val operations: MutableList<Operation> = mutableListOf()

    /**
     * The getter returns "" unless the flag is set. Any assignment marks the token present, even
     * "", and a present token is written to the wire.
     */
    override var nextPageToken: String = ""
        get() = if (_hasNextPageToken) field else ""
        set(value) {
            field = value
            _hasNextPageToken = true
        }

    private var _hasNextPageToken = false

    override fun hasOperations(): Boolean = operations.isNotEmpty()

    /**
     * Takes a snapshot before clearing, so the caller keeps the old items after the backing list
     * is emptied.
     */
    override fun clearOperations(): List<Operation> {
        val items = operations.toList()
        operations.clear()

        return items
    }

    override fun hasNextPageToken(): Boolean = _hasNextPageToken

    /**
     * Returns null when no token is present, which lets callers tell "unset" apart from a token
     * that was explicitly set to "".
     */
    override fun clearNextPageToken(): String? {
        if (!hasNextPageToken()) {
            return null
        }

        val item = nextPageToken
        // Assigning through the setter raises the presence flag, so the flag must be reset after
        // this line, not before it.
        nextPageToken = ""
        _hasNextPageToken = false
        return item
    }

    override fun support(): MessageSupport<ListOperationsResponse, MutableListOperationsResponse> = ListOperationsResponse

    override fun mergeWith(other: ListOperationsResponse?) {
        if (other == null) {
            return
        }
        // Because incoming bytes pass through readField, operations from other are appended to the
        // existing ones, and a token present in other overwrites this one.
        val data = other.toProto()
        this.readFrom(Reader(ByteArrayInputStream(data)), data.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableListOperationsResponse {
        val result = ListOperationsResponseImpl()
        result.mergeWith(this)
        return result
    }

    override fun clear() {
        this.clearOperations()
        this.clearNextPageToken()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? =
        when (fieldName) {
            "operations" -> this.clearOperations()
            "next_page_token", "nextPageToken" -> this.clearNextPageToken()
            else -> this.clearFieldInExtensions(fieldName)
        }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? =
        when (fieldNumber) {
            1 -> this.clearOperations()
            2 -> this.clearNextPageToken()
            else -> this.clearFieldInExtensions(fieldNumber)
        }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T =
        when (fieldName) {
            "operations" -> this.operations as T
            "next_page_token", "nextPageToken" -> this.nextPageToken as T
            else -> this.getFieldInExtensions<T>(fieldName)
        }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T =
        when (fieldNumber) {
            1 -> this.operations as T
            2 -> this.nextPageToken as T
            else -> this.getFieldInExtensions<T>(fieldNumber)
        }

    /**
     * The operations list is a fixed val, so its contents are replaced instead of the reference,
     * and value must be a Collection of Operation or the cast fails.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "operations" -> {
                this.operations.clear()
                this.operations.addAll(value as Collection<Operation>)
            }
            "next_page_token", "nextPageToken" -> this.nextPageToken = value as String
            else -> this.setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> {
                this.operations.clear()
                this.operations.addAll(value as Collection<Operation>)
            }
            2 -> this.nextPageToken = value as String
            else -> this.setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean =
        when (fieldName) {
            "operations" -> this.hasOperations()
            "next_page_token", "nextPageToken" -> this.hasNextPageToken()
            else -> this.hasFieldInExtensions(fieldName)
        }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean =
        when (fieldNumber) {
            1 -> this.hasOperations()
            2 -> this.hasNextPageToken()
            else -> this.hasFieldInExtensions(fieldNumber)
        }

    /**
     * Operations are compared element by element in order, and the tokens are compared through the
     * getter.
     */
    override fun equalsMessage(other: ListOperationsResponse): Boolean {
        if (!this.operations.contentEquals(other.operations)) {
            return false
        }
        if (this.nextPageToken != other.nextPageToken) {
            return false
        }
        return true
    }

    /**
     * Each element mixes in its field number and then its hash. For example, with no token and one
     * operation of hash h, the result is (c*37+1)*31+h, where c is the class hash.
     */
    override fun computeHashCode(): Int {
        var result = this.javaClass.hashCode()
        for (item in this.operations) {
            result = result * 37 + 1
            result = result * 31 + item.hashCode()
        }
        if (this.hasNextPageToken()) {
            result = result * 37 + 2
            result = result * 31 + this.nextPageToken.hashCode()
        }
        return result
    }

    /**
     * Tag 10 is field 1 and tag 18 is field 2, both with wire type 2 (length-delimited). Each
     * operation is written as its own entry, and an empty list writes nothing.
     */
    override fun writeFields(writer: Writer) {
        this.operations.forEach {
            writer.tag(10).message(it)
        }
        if (this.hasNextPageToken()) {
            writer.tag(18).string(this.nextPageToken)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // Each occurrence of field 1 decodes one Operation from the reader and appends it.
        // Returning false marks the field as not consumed by this message.
        when (field) {
            1 -> {
                val item = Operation.newMutable()
                item.readFrom(reader)
                this.operations.add(item)
            }
            2 -> this.nextPageToken = reader.string()
            else -> {
                return false
            }
        }
        return true
    }
}
