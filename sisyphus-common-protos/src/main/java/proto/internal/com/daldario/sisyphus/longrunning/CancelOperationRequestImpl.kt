/*
 * Holds a mutable cancel-operation request with a single string field, name, and maps it to and
 * from the protobuf wire format. The value is paired with a private presence flag: the setter
 * raises it, clearName lowers it, and merge, equality, hashing, writeFields and every accessor by
 * name or by number consult it. Each change calls invalidCache. Copies are made by merging into a
 * new instance, so clone, cloneMutable and unionOf all follow the rules of mergeWith.
 */
package proto.internal.com.daldario.sisyphus.longrunning

import com.daldario.sisyphus.longrunning.CancelOperationRequest
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

internal class CancelOperationRequestImpl :
    AbstractMutableMessage<CancelOperationRequest, MutableCancelOperationRequest>(CancelOperationRequest),
    MutableCancelOperationRequest {

    /**
     * Presence is kept apart from the value, so a name explicitly set to the empty string still
     * counts as present and is written out.
     */
    private var _hasName: Boolean = false

    override var name: String = ""
        get() {
            if (_hasName) {
                return field
            } else {
                return ""
            }
        }
        set(value) {
            field = value
            this._hasName = true
            this.invalidCache()
        }

    override fun hasName(): Boolean {
        return this._hasName
    }

    /**
     * Returns the old value, or null when name was never set. Assigning the empty string goes
     * through the setter, which raises the flag again, so the flag must be lowered after that
     * assignment.
     */
    override fun clearName(): String? {
        if (!_hasName) return null
        return this.name.also { 
            this.name = ""
            this._hasName = false
            this.invalidCache()
        }
    }

    /**
     * Copies name only when the other message has it, so an unset name in other never wipes this
     * one. The unknown fields of other are appended. A null argument changes nothing.
     */
    override fun mergeWith(other: CancelOperationRequest?) {
        if (other == null) {
            return
        }

        if (other.hasName()) {
            this.name = other.name
        }

        this.unknownFields() += other.unknownFields()
    }

    /**
     * This message is left untouched because the merge is applied to a fresh copy.
     */
    override fun unionOf(other: CancelOperationRequest?): CancelOperationRequest {
        return this.cloneMutable().also { if (other != null) it.mergeWith(other) }
    }

    override fun clone(): CancelOperationRequest {
        return cloneMutable()
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableCancelOperationRequest {
        return CancelOperationRequestImpl().also { it.mergeWith(this) }
    }

    override fun clear() {
        this.clearName()

        this.clearAllFieldInExtensions()
        this.unknownFields().clear()
        this.invalidCache()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        // Matches on the generated property's name, so only the name field is handled here and any
        // other name is passed to the extension helpers.
        return when (fieldName) {
            CancelOperationRequest::name.name -> this.clearName()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> this.clearName()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            CancelOperationRequest::name.name -> this.name
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    override fun <T> get(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> this.name
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            CancelOperationRequest::name.name -> CancelOperationRequest::name
            else -> getPropertyInExtensions(fieldName)
        }
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1 -> CancelOperationRequest::name
            else -> getPropertyInExtensions(fieldNumber)
        }
    }

    /**
     * A value that is not a String, null included, fails the cast and throws.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            CancelOperationRequest::name.name -> this.name = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.name = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            CancelOperationRequest::name.name -> this.hasName()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> this.hasName()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares only the presence and value of name, so two messages without a name are equal here.
     */
    override fun equals(other: CancelOperationRequest): Boolean {
        if (this.hasName() != other.hasName()) {
            return false
        }

        if (this.hasName() && this.name != other.name) {
            return false
        }

        return true
    }

    override fun computeHashCode(): Int {
        // Starts from the class hash. For a present name it mixes in field number 1, then the
        // string hash, so a message without a name hashes to the class hash alone.
        var result = this::class.java.hashCode()

        if (hasName()) {
            result = 37 * result + 1
            result = 31 * result + this.name.hashCode()
        }

        return result
    }

    override fun writeFields(writer: Writer) {
        // Tag 10 is field 1 with wire type 2, that is (1 shl 3) or 2, the length-delimited
        // encoding for strings. An unset name writes nothing.
        if (hasName()) {
            (writer.tag(10).string(this.name))
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // The wire type is not checked. Field 1 is read as a string through the setter, which
        // marks it present. Any other field returns false without reading.
        when (field) {
            1 -> {
                this.name = (reader.string())
                return true
            }
            else -> return false
        }
    }
}
