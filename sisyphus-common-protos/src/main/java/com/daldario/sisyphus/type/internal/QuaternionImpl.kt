/*
 * Implements the mutable Quaternion message as four double fields, x, y, z and w. Each field has a
 * presence flag, so an explicit 0.0 can be told apart from an unset field. Setters raise the flag,
 * and the clear methods lower it and return the old value. The flags drive equality, hashing and
 * serialization. Generic access by field name or number maps onto the same typed properties, and
 * anything else falls back to extensions. Merging and cloning go through the wire format.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.type.Quaternion

@InternalProtoApi
internal class QuaternionImpl : AbstractMutableMessage<Quaternion, MutableQuaternion>(),
    MutableQuaternion {
    /**
     * Presence flag for x. While it is false the getter returns 0.0, whatever `_x` holds.
     */
    private var _hasX: Boolean = false
    private var _x: Double = 0.0
    override var x: Double
        get() = if (_hasX) _x else 0.0
        set(value) {
            _x = value
            _hasX = true
        }

    private var _hasY: Boolean = false
    private var _y: Double = 0.0
    override var y: Double
        get() = if (_hasY) _y else 0.0
        set(value) {
            _y = value
            _hasY = true
        }

    private var _hasZ: Boolean = false
    private var _z: Double = 0.0
    override var z: Double
        get() = if (_hasZ) _z else 0.0
        set(value) {
            _z = value
            _hasZ = true
        }

    private var _hasW: Boolean = false
    private var _w: Double = 0.0
    override var w: Double
        get() = if (_hasW) _w else 0.0
        set(value) {
            _w = value
            _hasW = true
        }

    override fun hasX() = _hasX

    /**
     * Returns null when x is unset, otherwise its previous value. `x = 0.0` goes through the
     * setter, which sets `_hasX` back to true, so the flag must be lowered after it. Swapping the
     * two lines would leave x marked present.
     */
    override fun clearX(): Double? {
        if (!hasX()) {
            return null
        }

        val backup = x
        x = 0.0
        _hasX = false
        return backup
    }

    override fun hasY() = _hasY

    override fun clearY(): Double? {
        if (!hasY()) {
            return null
        }

        val backup = y
        y = 0.0
        _hasY = false
        return backup
    }

    override fun hasZ() = _hasZ

    override fun clearZ(): Double? {
        if (!hasZ()) {
            return null
        }

        val backup = z
        z = 0.0
        _hasZ = false
        return backup
    }

    override fun hasW() = _hasW

    override fun clearW(): Double? {
        if (!hasW()) {
            return null
        }

        val backup = w
        w = 0.0
        _hasW = false
        return backup
    }

    override fun support(): MessageSupport<Quaternion, MutableQuaternion> = Quaternion

    /**
     * Merges by serializing `other` and reading those bytes into this instance. Only fields
     * present in `other` overwrite values here; fields it lacks keep their current values. A null
     * `other` changes nothing.
     */
    override fun mergeWith(other: Quaternion?) {
        if (other == null) {
            return
        }

        val data = other.toProto()
        readFrom(Reader(data.inputStream()), data.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableQuaternion {
        // Copies through mergeWith, so the clone has the same presence flags as this one. For
        // example, an x explicitly set to 0.0 stays present in the copy.
        return QuaternionImpl().also { it.mergeWith(this) }
    }

    /**
     * Lowers all four presence flags through the per-field clear methods.
     */
    override fun clear() {
        clearX()
        clearY()
        clearZ()
        clearW()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "x" -> clearX()
            "y" -> clearY()
            "z" -> clearZ()
            "w" -> clearW()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Numbers 1 to 4 match the field numbers used by writeFields and readField. Any other number
     * goes to the extension lookup.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearX()
            2 -> clearY()
            3 -> clearZ()
            4 -> clearW()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Reads through the property getters, so an unset field yields 0.0 rather than null. The cast
     * to T is unchecked.
     */
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "x" -> x
            "y" -> y
            "z" -> z
            "w" -> w
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> x
            2 -> y
            3 -> z
            4 -> w
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "x" -> x = (value as Number).toDouble()
            "y" -> y = (value as Number).toDouble()
            "z" -> z = (value as Number).toDouble()
            "w" -> w = (value as Number).toDouble()
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> x = (value as Number).toDouble()
            2 -> y = (value as Number).toDouble()
            3 -> z = (value as Number).toDouble()
            4 -> w = (value as Number).toDouble()
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "x" -> hasX()
            "y" -> hasY()
            "z" -> hasZ()
            "w" -> hasW()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasX()
            2 -> hasY()
            3 -> hasZ()
            4 -> hasW()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares presence as well as value. An unset x and an x set to 0.0 both read 0.0, yet they
     * are not equal.
     */
    override fun equalsMessage(other: Quaternion): Boolean {
        return hasX() == other.hasX() && x == other.x &&
            hasY() == other.hasY() && y == other.y &&
            hasZ() == other.hasZ() && z == other.z &&
            hasW() == other.hasW() && w == other.w
    }

    /**
     * Starts from the class hash. For each present field it mixes in the field number with factor
     * 37, then the value with factor 31. Example: with only x = 1.0 set, result = 31 * (37 * h +
     * 1) + 1.0.hashCode(). Unset fields add nothing, which keeps the hash consistent with
     * equalsMessage.
     */
    override fun computeHashCode(): Int {
        var result = javaClass.hashCode()
        val fieldHashCode = 31

        if (hasX()) {
            result = 37 * result + 1
            result = fieldHashCode * result + x.hashCode()
        }
        if (hasY()) {
            result = 37 * result + 2
            result = fieldHashCode * result + y.hashCode()
        }
        if (hasZ()) {
            result = 37 * result + 3
            result = fieldHashCode * result + z.hashCode()
        }
        if (hasW()) {
            result = 37 * result + 4
            result = fieldHashCode * result + w.hashCode()
        }
        return result
    }

    /**
     * Only present fields are written, so an unset field is missing from the output while one set
     * to 0.0 is written.
     */
    override fun writeFields(writer: Writer) {
        // Tags are (field number << 3) | 1, the fixed64 wire type.
        if (hasX()) {
            // Field 1 gives (1 << 3) | 1 = 9. Fields 2, 3 and 4 give 17, 25 and 33 in the same
            // way.
            writer.tag(9).double(x)
        }
        if (hasY()) {
            writer.tag(17).double(y)
        }
        if (hasZ()) {
            writer.tag(25).double(z)
        }
        if (hasW()) {
            writer.tag(33).double(w)
        }
    }

    /**
     * Dispatches on the field number alone and ignores `wire`. Each known field is read as a
     * double and assigned through its setter, which marks it present. Unknown numbers return
     * false, leaving them to the caller.
     */
    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> x = reader.double()
            2 -> y = reader.double()
            3 -> z = reader.double()
            4 -> w = reader.double()
            else -> return false
        }

        return true
    }
}
