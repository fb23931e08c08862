/*
 * Holds a mutable OperationInfo message with two string fields, each paired with a presence flag
 * so that an unset field reads as "" but can still be told apart from one explicitly set to "".
 * Fields can be reached through typed accessors, by name in camelCase or snake_case, or by field
 * number 1 or 2. Unknown names and numbers are handed to the extension handlers. writeFields emits
 * only present fields, and readField parses fields 1 and 2 back. mergeWith and cloneMutable both
 * reuse that round trip by encoding the other message and reading the bytes into this one.
 */
package com.daldario.sisyphus.longrunning.internal

import com.daldario.sisyphus.longrunning.OperationInfo
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import java.io.ByteArrayInputStream

@InternalProtoApi
internal class OperationInfoImpl :
    AbstractMutableMessage<OperationInfo, MutableOperationInfo>(),
    MutableOperationInfo {

    /**
     * Presence flag for responseType: while it is false the getter returns "" whatever is stored,
     * and any assignment sets it, even an assignment of "".
     */
    private var _hasResponseType = false
    override var responseType: String = ""
        get() = if (_hasResponseType) field else ""
        set(value) {
            field = value
            _hasResponseType = true
        }

    private var _hasMetadataType = false
    override var metadataType: String = ""
        get() = if (_hasMetadataType) field else ""
        set(value) {
            field = value
            _hasMetadataType = true
        }

    override fun hasResponseType(): Boolean {
        return _hasResponseType
    }

    /**
     * Returns the previous value, or null when the field was absent, so null means "not set"
     * rather than empty. Assigning "" through the setter on the next lines turns the flag back on,
     * which is why the flag is reset only afterwards.
     */
    override fun clearResponseType(): kotlin.String? {
        if (!hasResponseType()) return null

        val it = responseType
        responseType = ""
        _hasResponseType = false
        return it
    }

    override fun hasMetadataType(): Boolean {
        return _hasMetadataType
    }

    /**
     * Same order as clearResponseType: the setter marks the field present, so the flag must be
     * cleared after the assignment.
     */
    override fun clearMetadataType(): kotlin.String? {
        if (!hasMetadataType()) return null

        val it = metadataType
        metadataType = ""
        _hasMetadataType = false
        return it
    }

    override fun support(): MessageSupport<OperationInfo, MutableOperationInfo> {
        return OperationInfo
    }

    override fun mergeWith(other: OperationInfo?) {
        if (other == null) return

        // Encodes other and parses the bytes into this. Each present field in other overwrites the
        // one here, and fields absent in other leave this unchanged.
        val proto = other.toProto()
        this.readFrom(Reader(ByteArrayInputStream(proto)), proto.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableOperationInfo {
        // The copy goes through the same encode/decode path as mergeWith, so only fields marked
        // present carry over.
        val impl = OperationInfoImpl()
        impl.mergeWith(this)
        return impl
    }

    override fun clear(): Unit {
        clearResponseType()
        clearMetadataType()
    }
    /**
     * Accepts both the Kotlin property name and the proto snake_case name; any other name falls
     * through to the extension lookup.
     */
    override fun clearFieldInCurrent(fieldName: kotlin.String): Any? {
        return when (fieldName) {
            "responseType", "response_type" -> clearResponseType()
            "metadataType", "metadata_type" -> clearMetadataType()
            else -> this.clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: kotlin.Int): Any? {
        return when (fieldNumber) {
            1 -> clearResponseType()
            2 -> clearMetadataType()
            else -> this.clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The result is cast unchecked to T, so a wrong T surfaces only where the caller uses the
     * value.
     */
    override fun <T> getFieldInCurrent(fieldName: kotlin.String): T {
        return when (fieldName) {
            "responseType", "response_type" -> responseType
            "metadataType", "metadata_type" -> metadataType
            else -> this.getFieldInExtensions(fieldName)
        } as T
    }

    override fun <T> getFieldInCurrent(fieldNumber: kotlin.Int): T {
        return when (fieldNumber) {
            1 -> responseType
            2 -> metadataType
            else -> this.getFieldInExtensions(fieldNumber)
        } as T
    }

    /**
     * value must be a String for the two known fields, otherwise the cast throws
     * ClassCastException.
     */
    override fun <T> setFieldInCurrent(fieldName: kotlin.String, value: T): Unit {
        when (fieldName) {
            "responseType", "response_type" -> responseType = value as kotlin.String
            "metadataType", "metadata_type" -> metadataType = value as kotlin.String
            else -> this.setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: kotlin.Int, value: T): Unit {
        when (fieldNumber) {
            1 -> responseType = value as kotlin.String
            2 -> metadataType = value as kotlin.String
            else -> this.setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: kotlin.String): kotlin.Boolean {
        return when (fieldName) {
            "responseType", "response_type" -> hasResponseType()
            "metadataType", "metadata_type" -> hasMetadataType()
            else -> this.hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: kotlin.Int): kotlin.Boolean {
        return when (fieldNumber) {
            1 -> hasResponseType()
            2 -> hasMetadataType()
            else -> this.hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Presence is compared as well as value, so a field unset on one side and set to "" on the
     * other makes the messages unequal.
     */
    override fun equalsMessage(other: OperationInfo): Boolean {
        if (hasResponseType() != other.hasResponseType()) return false
        if (responseType != other.responseType) return false
        if (hasMetadataType() != other.hasMetadataType()) return false
        if (metadataType != other.metadataType) return false
        return true
    }

    /**
     * Each present field mixes in its field number before its value, so the same string in field 1
     * and in field 2 hashes differently. Absent fields add nothing, which keeps the hash in line
     * with equalsMessage.
     */
    override fun computeHashCode(): Int {
        var result = this.javaClass.hashCode()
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

    /**
     * Tags use (field number shl 3) or wire type 2: field 1 gives 8 + 2 = 10 and field 2 gives 16
     * + 2 = 18. A field set to "" is still written because only presence is checked.
     */
    override fun writeFields(writer: Writer): Unit {
        if (hasResponseType()) {
            writer.tag(10).string(responseType)
        }
        if (hasMetadataType()) {
            writer.tag(18).string(metadataType)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> responseType = reader.string()
            2 -> metadataType = reader.string()
            else -> return false
        }
        return true
    }
}
