/*
 * Implements the mutable delete-operation request, whose only field is the string name at number
 * 1, along with its wire encoding and decoding. A presence flag stored apart from the value
 * decides what the getter returns and what merge, equality, hashing, serialization and the generic
 * accessors see. Every mutation ends in invalidCache. Cloning and union both start from a new
 * instance filled by mergeWith, so they copy exactly what a merge would copy.
 */
package proto.internal.com.daldario.sisyphus.longrunning

import com.daldario.sisyphus.longrunning.DeleteOperationRequest
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

internal class DeleteOperationRequestImpl :
    AbstractMutableMessage<DeleteOperationRequest, MutableDeleteOperationRequest>(DeleteOperationRequest),
    MutableDeleteOperationRequest {

    /**
     * Lets an explicitly assigned empty name count as present and be serialized, which the value
     * alone could not show.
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
     * Yields null if name is absent, otherwise the prior value. Setting the empty string through
     * the setter raises the flag again, hence the explicit reset that follows.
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
     * A null or name-less other leaves the current name as it is. A present name overwrites it,
     * and the unknown fields of other are added to this message's unknown fields.
     */
    override fun mergeWith(other: DeleteOperationRequest?) {
        if (other == null) {
            return
        }

        if (other.hasName()) {
            this.name = other.name
        }

        this.unknownFields() += other.unknownFields()
    }

    /**
     * Works on a clone, so the receiver is not modified.
     */
    override fun unionOf(other: DeleteOperationRequest?): DeleteOperationRequest {
        return this.cloneMutable().also { if (other != null) it.mergeWith(other) }
    }

    override fun clone(): DeleteOperationRequest {
        return cloneMutable()
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableDeleteOperationRequest {
        return DeleteOperationRequestImpl().also { it.mergeWith(this) }
    }

    /**
     * Clears the declared field first, then extensions and unknown fields, leaving an empty
     * message.
     */
    override fun clear() {
        this.clearName()

        this.clearAllFieldInExtensions()
        this.unknownFields().clear()
        this.invalidCache()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            DeleteOperationRequest::name.name -> this.clearName()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> this.clearName()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The generic result is an unchecked cast, so a wrong T shows up only where the caller uses
     * the value.
     */
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            DeleteOperationRequest::name.name -> this.name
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
            DeleteOperationRequest::name.name -> DeleteOperationRequest::name
            else -> getPropertyInExtensions(fieldName)
        }
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1 -> DeleteOperationRequest::name
            else -> getPropertyInExtensions(fieldNumber)
        }
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            DeleteOperationRequest::name.name -> this.name = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    /**
     * Only number 1 is a declared field, and a non-String value there, null included, throws at
     * the cast.
     */
    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.name = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            DeleteOperationRequest::name.name -> this.hasName()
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
     * Extensions and unknown fields play no part in this comparison, only the presence and content
     * of name.
     */
    override fun equals(other: DeleteOperationRequest): Boolean {
        if (this.hasName() != other.hasName()) {
            return false
        }

        if (this.hasName() && this.name != other.name) {
            return false
        }

        return true
    }

    override fun computeHashCode(): Int {
        // With a name such as "x", the result is 31 * (37 * classHash + 1) + "x".hashCode().
        // Without one, it is the class hash.
        var result = this::class.java.hashCode()

        if (hasName()) {
            result = 37 * result + 1
            result = 31 * result + this.name.hashCode()
        }

        return result
    }

    override fun writeFields(writer: Writer) {
        // Emits key byte 10 (field 1, length-delimited) followed by the string, only when the name
        // is present.
        if (hasName()) {
            (writer.tag(10).string(this.name))
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // Accepts field 1 regardless of wire type and stores it through the setter, so the name
        // becomes present. Other field numbers return false and consume nothing.
        when (field) {
            1 -> {
                this.name = (reader.string())
                return true
            }
            else -> return false
        }
    }
}
