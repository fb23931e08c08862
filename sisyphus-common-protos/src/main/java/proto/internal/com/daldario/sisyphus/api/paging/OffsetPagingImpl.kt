/*
 * Implements the mutable OffsetPaging message, which holds one optional int32 field, offset, with
 * field number 1 and a presence flag separate from its value. The setter, clearOffset, mergeWith
 * and readField all update offset and the flag, and invalidate the cached state after each change.
 * The generic accessors look a field up by name or number and send any other field to the
 * extension helpers. Cloning and union build a new instance and fill it through mergeWith, and
 * equality and hashing look only at the offset when it is present.
 */
package proto.internal.com.daldario.sisyphus.api.paging

import com.daldario.sisyphus.api.paging.OffsetPaging
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

@Suppress("UNUSED_EXPRESSION", "UNCHECKED_CAST")
internal class OffsetPagingImpl : AbstractMutableMessage<OffsetPaging, MutableOffsetPaging>(
    OffsetPaging.Companion), MutableOffsetPaging {
    /**
     * When the field is absent the getter reads 0, so use hasOffset to tell "unset" from "set to
     * 0".
     */
    override var offset: Int = 0
        get() = if (this.hasOffset()) field else 0
        set(value) {
            field = value
            this._hasOffset = true
            this.invalidCache()
        }

    override fun hasOffset(): Boolean = _hasOffset

    /**
     * Returns the value before clearing, or null if the field was never set.
     */
    override fun clearOffset(): Int? {
        if (!_hasOffset) {
            return null
        }
        val result = this.offset
        // Going through the setter sets _hasOffset to true, so the next line must run after this
        // one to leave the field absent.
        this.offset = 0
        this._hasOffset = false
        this.invalidCache()
        return result
    }

    private var _hasOffset: Boolean = false

    /**
     * A null or absent offset in other leaves this offset as it was; when other has an offset, its
     * value overwrites this one. Unknown fields from other are appended.
     */
    override fun mergeWith(other: OffsetPaging?) {
        if (other == null) {
            return
        }
        if (other.hasOffset()) {
            this.offset = other.offset
        }
        this.unknownFields += other.unknownFields
    }

    /**
     * Works on a copy, so this message is left unchanged; where both messages set offset, the
     * value from other wins.
     */
    override fun unionOf(other: OffsetPaging?): OffsetPaging {
        return cloneMutable().apply {
            if (other != null) {
                mergeWith(other)
            }
        }
    }

    override fun clone(): OffsetPaging = cloneMutable()

    @InternalProtoApi
    override fun cloneMutable(): MutableOffsetPaging {
        // The copy gets only what mergeWith carries: the offset if present, and the unknown
        // fields.
        val result = OffsetPagingImpl()
        result.mergeWith(this)
        return result
    }

    override fun clear() {
        this.clearOffset()
        this.clearAllFieldInExtensions()
        this.unknownFields.clear()
        this.invalidCache()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? =
        when (fieldName) {
            "offset" -> this.clearOffset()
            else -> this.clearFieldInExtensions(fieldName)
        }

    override fun clear(fieldNumber: Int): Any? =
        when (fieldNumber) {
            // Returns the removed value, or null if it was absent.
            1 -> this.clearOffset()
            else -> this.clearFieldInExtensions(fieldNumber)
        }

    override fun <T> getFieldInCurrent(fieldName: String): T =
        when (fieldName) {
            "offset" -> this.offset
            else -> this.getFieldInExtensions(fieldName)
        } as T

    override fun <T> get(fieldNumber: Int): T =
        when (fieldNumber) {
            1 -> this.offset
            else -> this.getFieldInExtensions(fieldNumber)
        } as T

    override fun getProperty(fieldName: String): KProperty<*>? =
        when (fieldName) {
            "offset" -> OffsetPaging::offset
            else -> this.getPropertyInExtensions(fieldName)
        }

    override fun getProperty(fieldNumber: Int): KProperty<*>? =
        when (fieldNumber) {
            1 -> OffsetPaging::offset
            else -> this.getPropertyInExtensions(fieldNumber)
        }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "offset" -> this.offset = value as Int
            else -> this.setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            // A value that is not an Int fails this cast at runtime.
            1 -> this.offset = value as Int
            else -> this.setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean =
        when (fieldName) {
            "offset" -> this.hasOffset()
            else -> this.hasFieldInExtensions(fieldName)
        }

    override fun has(fieldNumber: Int): Boolean =
        when (fieldNumber) {
            1 -> this.hasOffset()
            else -> this.hasFieldInExtensions(fieldNumber)
        }

    /**
     * A set offset of 0 is not equal to an unset one, because presence is compared first. Unknown
     * fields are not compared.
     */
    override fun equals(other: OffsetPaging): Boolean {
        if (this.hasOffset() != other.hasOffset()) {
            return false
        }
        if (this.hasOffset() && this.offset != other.offset) {
            return false
        }
        return true
    }

    override fun computeHashCode(): Int {
        // For example, with offset 5 the result becomes (classHash*37+1)*31+5. The field number
        // goes in before the value.
        var result = this.javaClass.hashCode()

        if (this.hasOffset()) {
            result = result * 37 + 1
            result = result * 31 + this.offset.hashCode()
        }

        return result
    }

    override fun writeFields(writer: Writer) {
        if (this.hasOffset()) {
            writer.tag(8).int32(this.offset) // tag: 0x8	field: 1	wire_type: VARINT
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> {
                // offset
                // tag: 0x8	field: 1	wire_type: VARINT
                // tag: 0xa	field: 1	wire_type: LENGTH_DELIMITED( repeated or packed )
                when (wire) {
                    WireType.VARINT.ordinal -> this.offset = reader.int32()
                    WireType.LENGTH_DELIMITED.ordinal -> {
                        var length = reader.int32()
                        val before = reader.readBytes
                        // Reads varints until the bytes consumed since the length prefix reach
                        // length. Each value overwrites the one before, so only the last one is
                        // kept.
                        while (length > reader.readBytes - before) {
                            this.offset = reader.int32()
                        }
                    }
                    else -> kotlin.error("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                }
            }
            else -> return false
        }
        return true
    }
}
