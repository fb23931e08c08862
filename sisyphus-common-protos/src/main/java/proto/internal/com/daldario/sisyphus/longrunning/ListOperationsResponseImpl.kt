/*
 * Holds a mutable ListOperationsResponse with a repeated operations field (number 1) and an
 * optional nextPageToken string (number 2), and implements reading, writing, merging, cloning,
 * equality and hashing for them. A separate flag records whether the token is present. An unset
 * token and a token set to the empty string therefore read the same, but they differ in has,
 * equals, hashCode and encoding. Access by name, snake_case name or number goes to the same field
 * accessors, and anything else goes to extension handling. The clear methods and the token setter
 * call invalidCache after changing state.
 */
package proto.internal.com.daldario.sisyphus.longrunning

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.longrunning.ListOperationsResponse
import com.daldario.sisyphus.longrunning.Operation
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

internal class ListOperationsResponseImpl :
    AbstractMutableMessage<ListOperationsResponse, MutableListOperationsResponse>(
        ListOperationsResponse,
    ),
    MutableListOperationsResponse {
    override val operations: MutableList<Operation> = mutableListOf()

    private var _hasNextPageToken: Boolean = false

    private var nextPageTokenValue: String = ""

    /**
     * Reads as the empty string while unset. Any assignment, including an empty string, marks the
     * token present, so nextPageToken = "" makes hasNextPageToken true.
     */
    override var nextPageToken: String
        get() = if (_hasNextPageToken) nextPageTokenValue else ""
        set(value) {
            nextPageTokenValue = value
            _hasNextPageToken = true
            invalidCache()
        }

    override fun hasOperations(): Boolean {
        return operations.isNotEmpty()
    }

    /**
     * Returns a snapshot of the elements taken before clearing, so the result stays valid after
     * the live list is emptied. On an empty list it returns an empty list.
     */
    override fun clearOperations(): List<Operation> {
        val origin = operations.toList()
        operations.clear()
        invalidCache()
        return origin
    }

    override fun hasNextPageToken(): Boolean {
        return _hasNextPageToken
    }

    /**
     * Returns null when the token was never set, otherwise the previous value, which may be an
     * empty string.
     */
    override fun clearNextPageToken(): String? {
        if (!_hasNextPageToken) return null
        val origin = nextPageToken
        nextPageToken = ""
        // Must come after the assignment above, because the setter sets the presence flag back to
        // true.
        _hasNextPageToken = false
        invalidCache()
        return origin
    }

    /**
     * Operations are appended rather than replaced, so merging a response with two operations into
     * one holding three leaves five. The Operation elements are added as the same objects and are
     * not cloned. The token is overwritten only when other has one set.
     */
    override fun mergeWith(other: ListOperationsResponse?) {
        if (other == null) return
        operations += other.operations
        if (other.hasNextPageToken()) {
            nextPageToken = other.nextPageToken
        }
        unknownFields() += other.unknownFields()
    }

    override fun unionOf(other: ListOperationsResponse?): ListOperationsResponse {
        // Works on a clone, so this instance stays unchanged, and a null argument still yields a
        // fresh copy.
        val data = cloneMutable()
        if (other == null) return data
        data.mergeWith(other)
        return data
    }

    override fun clone(): ListOperationsResponse {
        return cloneMutable()
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableListOperationsResponse {
        // Builds the copy by merging this into a new empty instance, which reuses mergeWith's
        // rules for presence and list order.
        return ListOperationsResponseImpl().also {
            it.mergeWith(this)
        }
    }

    override fun clear() {
        clearOperations()
        clearNextPageToken()

        // Besides the two declared fields, extension values and unknown fields are dropped as
        // well.
        clearAllFieldInExtensions()
        unknownFields().clear()

        invalidCache()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "operations" -> {
                clearOperations()
            }
            "nextPageToken", "next_page_token" -> {
                clearNextPageToken()
            }
            else -> {
                clearFieldInExtensions(fieldName)
            }
        }
    }

    /**
     * Numbers 1 and 2 are the same field numbers used by writeFields and readField, and any other
     * number goes to extension handling.
     */
    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> {
                clearOperations()
            }
            2 -> {
                clearNextPageToken()
            }
            else -> {
                clearFieldInExtensions(fieldNumber)
            }
        }
    }

    /**
     * The cast to T is unchecked, so a caller asking for the wrong type fails only where the
     * result is used, not here.
     */
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "operations" -> {
                operations
            }
            "nextPageToken", "next_page_token" -> {
                nextPageToken
            }
            else -> {
                getFieldInExtensions(fieldName)
            }
        } as T
    }

    override fun <T> get(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> {
                operations
            }
            2 -> {
                nextPageToken
            }
            else -> {
                getFieldInExtensions(fieldNumber)
            }
        } as T
    }

    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "operations" -> {
                ListOperationsResponse::operations
            }
            "nextPageToken", "next_page_token" -> {
                ListOperationsResponse::nextPageToken
            }
            else -> {
                getPropertyInExtensions(fieldName)
            }
        }
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1 -> {
                ListOperationsResponse::operations
            }
            2 -> {
                ListOperationsResponse::nextPageToken
            }
            else -> {
                getPropertyInExtensions(fieldNumber)
            }
        }
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "operations" -> {
                // Replaces the whole list with the given elements, and the value must be a List of
                // Operation.
                operations.clear()
                operations.addAll(value as List<Operation>)
            }
            "nextPageToken", "next_page_token" -> {
                nextPageToken = value as String
            }
            else -> {
                setFieldInExtensions(fieldName, value)
            }
        }
    }

    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> {
                operations.clear()
                operations.addAll(value as List<Operation>)
            }
            2 -> {
                nextPageToken = value as String
            }
            else -> {
                setFieldInExtensions(fieldNumber, value)
            }
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "operations" -> {
                hasOperations()
            }
            "nextPageToken", "next_page_token" -> {
                hasNextPageToken()
            }
            else -> {
                hasFieldInExtensions(fieldName)
            }
        }
    }

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> {
                hasOperations()
            }
            2 -> {
                hasNextPageToken()
            }
            else -> {
                hasFieldInExtensions(fieldNumber)
            }
        }
    }

    override fun equals(other: ListOperationsResponse): Boolean {
        // Only the two declared fields take part. The token is compared by value only when both
        // sides have it set.
        if (!contentEquals(operations, other.operations)) return false

        if (hasNextPageToken() != other.hasNextPageToken()) return false
        if (hasNextPageToken() && nextPageToken != other.nextPageToken) return false

        return true
    }

    override fun computeHashCode(): Int {
        // Starts from the class hash c and mixes in each present field as number, then value. With
        // one operation of hash h and no token, the result is (c * 37 + 1) * 31 + h. An unset
        // token adds nothing, and Int overflow wraps silently.
        var result = javaClass.hashCode()
        operations.forEach {
            result = result * 37 + 1
            result = result * 31 + it.hashCode()
        }
        if (hasNextPageToken()) {
            result = result * 37 + 2
            result = result * 31 + nextPageToken.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        // Tag 10 is field 1 with wire type 2 ((1 shl 3) or 2), and tag 18 is field 2 with wire
        // type 2. Each operation is therefore written as its own length-delimited entry, in list
        // order.
        operations.forEach {
            writer.tag(10).message(it)
        }

        // A token set to the empty string is still written, because presence, not content,
        // decides.
        if (hasNextPageToken()) {
            writer.tag(18).string(nextPageToken)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> {
                // Each occurrence of field 1 appends one operation parsed into a new mutable
                // instance, so repeated entries keep their wire order.
                operations.add(Operation.newMutable().apply { readFrom(reader) })
            }
            2 -> {
                nextPageToken = reader.string()
            }
            else -> return false
        }
        return true
    }
}
