/*
 * Holds the two optional string fields of an operation info message, responseType and
 * metadataType. Each field has a private presence flag, so an empty string that was set explicitly
 * is kept apart from an unset field. Every change goes through the property setters, which mark
 * the field present and call invalidCache; this includes mergeWith, set by name or number, and
 * readField. Lookups by name, by number and by KProperty cover the same two fields and hand
 * anything else to the extension helpers. Presence decides what equality, the hash and
 * serialization consider.
 */
package proto.internal.com.daldario.sisyphus.longrunning

import com.daldario.sisyphus.longrunning.OperationInfo
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

internal class OperationInfoImpl : AbstractMutableMessage<OperationInfo, MutableOperationInfo>(
        OperationInfo as ProtoSupport<OperationInfo, MutableOperationInfo>
), MutableOperationInfo {
    /**
     * Presence flag for field 1. The getter hides the stored value behind it, so reads return ""
     * until a setter has run.
     */
    private var _hasResponseType: Boolean = false
    override var responseType: String = ""
        get() = if (_hasResponseType) field else ""
        set(value) {
            // Assigning even "" marks the field present, so it is then written out and counted by
            // equals and computeHashCode.
            field = value
            _hasResponseType = true
            invalidCache()
        }

    private var _hasMetadataType: Boolean = false
    override var metadataType: String = ""
        get() = if (_hasMetadataType) field else ""
        set(value) {
            field = value
            _hasMetadataType = true
            invalidCache()
        }

    override fun hasResponseType(): Boolean {
        return _hasResponseType
    }

    /**
     * Returns the previous value if the field was present. Otherwise it returns null and changes
     * nothing.
     */
    override fun clearResponseType(): String? {
        if (!_hasResponseType) {
            return null
        }

        val origin = responseType
        // This assignment goes through the setter, which sets the flag back to true, so the flag
        // must be reset after it.
        responseType = ""
        _hasResponseType = false
        invalidCache()
        return origin
    }

    override fun hasMetadataType(): Boolean {
        return _hasMetadataType
    }

    override fun clearMetadataType(): String? {
        if (!_hasMetadataType) {
            return null
        }

        val origin = metadataType
        metadataType = ""
        _hasMetadataType = false
        invalidCache()
        return origin
    }

    /**
     * Copies only the fields present in other, so absent fields there never overwrite values here.
     * A null other is ignored.
     */
    override fun mergeWith(other: OperationInfo?) {
        if (other == null) {
            return
        }

        if (other.hasResponseType()) {
            this.responseType = other.responseType
        }

        if (other.hasMetadataType()) {
            this.metadataType = other.metadataType
        }

        // Unknown fields of other are appended to this message's own set.
        unknownFields() += other.unknownFields()
    }

    /**
     * Works on a copy and leaves this message unchanged. If responseType is "A" here and "B" in
     * other, the result holds "B", while a metadataType present only here is kept.
     */
    override fun unionOf(other: OperationInfo?): OperationInfo {
        return cloneMutable().also {
            if (other != null) {
                it.mergeWith(other)
            }
        }
    }

    override fun clone(): OperationInfo {
        return cloneMutable()
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableOperationInfo {
        // Merges this into a fresh instance, so presence flags and unknown fields carry over
        // through mergeWith.
        return OperationInfoImpl().also {
            it.mergeWith(this)
        }
    }

    override fun clear() {
        clearResponseType()
        clearMetadataType()
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    /**
     * Accepts both the proto name and the Kotlin property name; any other name goes to the
     * extension helpers.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "response_type",
            "responseType" -> clearResponseType()
            "metadata_type",
            "metadataType" -> clearMetadataType()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearResponseType()
            2 -> clearMetadataType()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        val value = when (fieldName) {
            "response_type",
            "responseType" -> responseType
            "metadata_type",
            "metadataType" -> metadataType
            else -> getFieldInExtensions(fieldName)
        }

        // Unchecked cast: T must be String for the two declared fields, and absent fields come
        // back as "".
        return value as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(fieldNumber: Int): T {
        val value = when (fieldNumber) {
            1 -> responseType
            2 -> metadataType
            else -> getFieldInExtensions(fieldNumber)
        }

        return value as T
    }

    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "response_type", "responseType" -> OperationInfo::responseType
            "metadata_type", "metadataType" -> OperationInfo::metadataType
            else -> getPropertyInExtensions(fieldName)
        }
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1 -> OperationInfo::responseType
            2 -> OperationInfo::metadataType
            else -> getPropertyInExtensions(fieldNumber)
        }
    }

    /**
     * The value must be a String for the two declared fields, or the cast fails. Setting a field
     * here marks it present.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "response_type",
            "responseType" -> this.responseType = value as String
            "metadata_type",
            "metadataType" -> this.metadataType = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.responseType = value as String
            2 -> this.metadataType = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "response_type",
            "responseType" -> hasResponseType()
            "metadata_type",
            "metadataType" -> hasMetadataType()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasResponseType()
            2 -> hasMetadataType()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Presence is compared before values, so responseType set to "" differs from responseType
     * unset. Only these two fields are compared.
     */
    override fun equals(other: OperationInfo): Boolean {
        if (hasResponseType() != other.hasResponseType()) {
            return false
        }
        if (hasResponseType() && responseType != other.responseType) {
            return false
        }
        if (hasMetadataType() != other.hasMetadataType()) {
            return false
        }
        if (hasMetadataType() && metadataType != other.metadataType) {
            return false
        }

        return true
    }

    /**
     * Each present field mixes in its number, then its value. With seed h and only responseType
     * present, the result is (h * 37 + 1) * 31 + responseType.hashCode().
     */
    override fun computeHashCode(): Int {
        var result = this::class.java.hashCode()

        if (hasResponseType()) {
            result = result * 37 + 1
            result = result * 31 + responseType.hashCode()
        }

        if (hasMetadataType()) {
            result = result * 37 + 2
            result = result * 31 + metadataType.hashCode()
        }

        return result
    }

    override fun writeFields(writer: Writer) {
        if (hasResponseType()) {
            // Tag 10 is field 1 shifted left by three, combined with wire type 2
            // (length-delimited); tag 18 is the same for field 2.
            writer.tag(10).string(responseType)
        }
        if (hasMetadataType()) {
            writer.tag(18).string(metadataType)
        }
    }

    /**
     * The wire argument is not consulted. Fields 1 and 2 are read as strings through the setters;
     * any other number returns false and is left to the caller.
     */
    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> this.responseType = reader.string()
            2 -> this.metadataType = reader.string()
            else -> return false
        }

        return true
    }
}
