/*
 * Holds a mutable message with two string fields, requestId (field 1) and servingData (field 2).
 * Each field has a presence flag, so an unset field reads as an empty string but can still be told
 * apart from one set to empty. Every setter and clear calls invalidCache. The accessors by name
 * and by number both reach the same properties and fall back to the extension handlers for
 * anything else. Serialization writes and reads only the two numbered fields, and writes only
 * those that are present.
 */
package proto.internal.com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.rpc.RequestInfo
import kotlin.reflect.KProperty

internal class RequestInfoImpl :
    AbstractMutableMessage<RequestInfo, MutableRequestInfo>(RequestInfo),
    MutableRequestInfo {
    /**
     * Presence flag for requestId. The getter returns the stored value only while this flag is
     * true.
     */
    private var _hasRequestId = false
    override var requestId: String = ""
        get() = if (_hasRequestId) field else ""
        set(value) {
            _hasRequestId = true
            field = value
            invalidCache()
        }

    override fun hasRequestId(): Boolean {
        return _hasRequestId
    }

    /**
     * Returns the previous value, or null if the field was absent. Assigning "" goes through the
     * setter, which sets the flag to true, so the flag must be reset afterward or the field would
     * stay present.
     */
    override fun clearRequestId(): String? {
        if (!_hasRequestId) return null
        return requestId.also {
            requestId = ""
            _hasRequestId = false
            invalidCache()
        }
    }

    private var _hasServingData = false
    override var servingData: String = ""
        get() = if (_hasServingData) field else ""
        set(value) {
            _hasServingData = true
            field = value
            invalidCache()
        }

    override fun hasServingData(): Boolean {
        return _hasServingData
    }

    override fun clearServingData(): String? {
        if (!_hasServingData) return null
        return servingData.also {
            servingData = ""
            _hasServingData = false
            invalidCache()
        }
    }

    /**
     * Copies only the fields present in other and overwrites ours, then appends other's unknown
     * fields. A null other changes nothing.
     */
    override fun mergeWith(other: RequestInfo?) {
        other ?: return
        if (other.hasRequestId()) {
            requestId = other.requestId
        }
        if (other.hasServingData()) {
            servingData = other.servingData
        }
        unknownFields().plusAssign(other.unknownFields())
    }

    /**
     * Fields present in other take precedence over this message's values in the copy, and this
     * message itself is not modified.
     */
    override fun unionOf(other: RequestInfo?): RequestInfo = cloneMutable().also { it.mergeWith(other) }

    override fun clone(): RequestInfo = cloneMutable()

    /**
     * Builds a fresh instance and merges this message into it, so absent fields stay absent in the
     * copy.
     */
    @InternalProtoApi
    override fun cloneMutable(): MutableRequestInfo = RequestInfoImpl().also { it.mergeWith(this) }

    override fun clear() {
        clearRequestId()
        clearServingData()
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        // Accepts both the proto field name and the Kotlin property name. Any other name is handed
        // to the extensions.
        return when (fieldName) {
            "serving_data", "servingData" -> this.clearServingData()
            "request_id", "requestId" -> this.clearRequestId()

            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearRequestId()
            2 -> clearServingData()

            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "serving_data", "servingData" -> servingData
            "request_id", "requestId" -> requestId

            else -> getFieldInExtensions(fieldName)
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> requestId
            2 -> servingData

            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "serving_data", "servingData" -> RequestInfo::servingData
            "request_id", "requestId" -> RequestInfo::requestId

            else -> getPropertyInExtensions(fieldName)
        }
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1 -> RequestInfo::requestId
            2 -> RequestInfo::servingData

            else -> getPropertyInExtensions(fieldNumber)
        }
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "serving_data", "servingData" -> servingData = value as String
            "request_id", "requestId" -> requestId = value as String

            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            // A value that is not a String fails the cast with a ClassCastException.
            1 -> requestId = value as String
            2 -> servingData = value as String

            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "serving_data", "servingData" -> hasServingData()
            "request_id", "requestId" -> hasRequestId()

            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasRequestId()
            2 -> hasServingData()

            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Two messages are equal when each field has the same presence and, if present, the same
     * value.
     */
    override fun equals(other: RequestInfo): Boolean {
        if (hasRequestId() != other.hasRequestId()) return false
        if (hasRequestId() && requestId != other.requestId) return false
        if (hasServingData() != other.hasServingData()) return false
        if (hasServingData() && servingData != other.servingData) return false
        return true
    }

    /**
     * Starts from the class hash and, for each present field, mixes in its field number and then
     * its value's hash. With no fields set, the result is just the class hash.
     */
    override fun computeHashCode(): Int {
        var result = this::class.java.hashCode()
        if (hasRequestId()) {
            result *= 37
            result += 1
            result *= 31
            result += requestId.hashCode()
        }
        if (hasServingData()) {
            result *= 37
            result += 2
            result *= 31
            result += servingData.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        if (hasRequestId()) {
            // Tag 10 is (1 << 3) | 2, meaning field 1 with the length-delimited wire type. Tag 18
            // is (2 << 3) | 2 for field 2.
            writer.tag(10).string(requestId)
        }
        if (hasServingData()) {
            writer.tag(18).string(servingData)
        }
    }

    /**
     * Chooses only by field number and ignores wire. Returns false for any other number, leaving
     * that field to the caller.
     */
    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            // Reading goes through the setter, so the field is marked present even when the
            // decoded string is empty.
            1 -> this.requestId = reader.string()
            2 -> this.servingData = reader.string()

            else -> return false
        }
        return true
    }
}
