/*
 * Holds the single string field name, field number 1, of a NameAnchorPaging message with explicit
 * presence, so an unset name and a name set to any value stay distinct. Every write path ends in
 * invalidCache, and access by field name or number falls through to the extension helpers for
 * anything other than name. Merging copies only the fields the other message has set, cloning is a
 * merge into a fresh instance, and writeFields and readField move the field to and from the wire.
 */
package proto.internal.com.daldario.sisyphus.api.paging

import com.daldario.sisyphus.api.paging.NameAnchorPaging
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

class NameAnchorPagingImpl : AbstractMutableMessage<NameAnchorPaging, MutableNameAnchorPaging>(NameAnchorPaging), MutableNameAnchorPaging {
    /**
     * Presence flag. While it is false, the getter returns an empty string whatever _name holds.
     */
    private var _hasName: Boolean = false

    private var _name: String = ""

    override var name: String
        get() = if (_hasName) _name else ""

        set(value) {
            this._name = value
            this._hasName = true
            invalidCache()
        }

    override fun hasName(): Boolean = _hasName

    override fun clearName(): String? {
        // Returns null when the name was never set, and otherwise returns the value held before
        // clearing.
        if (!_hasName) {
            return null
        }
        val ret = name
        // Assigning through the setter turns _hasName back on, so the flag has to be reset after
        // this line and not before it.
        name = ""
        _hasName = false
        invalidCache()
        return ret
    }

    override fun mergeWith(other: NameAnchorPaging?) {
        other ?: return
        if (other.hasName()) name = other.name
        // Unknown fields are appended from other even when other sets no name.
        unknownFields() += other.unknownFields()
    }

    override fun unionOf(other: NameAnchorPaging?): NameAnchorPaging {
        // Works on a copy, so this message is left unchanged, and a name set in other replaces
        // this one's in the result.
        val merged = cloneMutable()
        if (other != null)
            merged.mergeWith(other)
        return merged
    }

    public override fun clone(): NameAnchorPaging = cloneMutable()

    @InternalProtoApi
    public override fun cloneMutable(): MutableNameAnchorPaging = NameAnchorPagingImpl().also { it.mergeWith(this) }

    override fun clear() {
        clearName()
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
        "name" -> clearName()
        else -> clearFieldInExtensions(fieldName)
    }

    override fun clear(fieldNumber: Int): Any? = when (fieldNumber) {
        1 -> clearName()
        else -> clearFieldInExtensions(fieldNumber)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
        "name" -> this.name
        else -> getFieldInExtensions(fieldName)
    } as T

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(fieldNumber: Int): T = when (fieldNumber) {
        1 -> this.name
        else -> getFieldInExtensions(fieldNumber)
    } as T

    override fun getProperty(fieldName: String): KProperty<*>? = when (fieldName) {
        "name" -> NameAnchorPaging::name
        else -> getPropertyInExtensions(fieldName)
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? = when (fieldNumber) {
        1 -> NameAnchorPaging::name
        else -> getPropertyInExtensions(fieldNumber)
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "name" -> this.name = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            // A non-String value fails the cast with a ClassCastException.
            1 -> this.name = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
        "name" -> hasName()
        else -> hasFieldInExtensions(fieldName)
    }

    override fun has(fieldNumber: Int): Boolean = when (fieldNumber) {
        1 -> hasName()
        else -> hasFieldInExtensions(fieldNumber)
    }

    override fun equals(other: NameAnchorPaging): Boolean {
        // Only the presence and value of name are compared here, so unknown fields and extensions
        // play no part.
        if (this.hasName() != other.hasName())
            return false
        if (this.hasName() && this.name != other.name)
            return false
        return true
    }

    override fun computeHashCode(): Int {
        var result = javaClass.hashCode()
        if (hasName()) {
            // The field number is mixed in before the value. With h = javaClass.hashCode(), a set
            // name yields (h * 37 + 1) * 31 + name.hashCode().
            result = result * 37 + 1
            result = result * 31 + name.hashCode()
        }
        return result
    }

    protected override fun writeFields(writer: Writer) {
        // Tag 10 is (1 shl 3) or 2, which is field 1 with the length-delimited wire type.
        if (hasName()) writer.tag(10).string(name)
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean = when (field) {
        // The wire argument is not checked here, and any other field number returns false.
        1 -> {
            this.name = reader.string()
            true
        }
        else -> false
    }
}
