/*
 * Holds a quaternion message with four double fields, x, y, z and w, each paired with a presence
 * flag so that an explicit 0.0 differs from an unset field. Every setter raises its flag and calls
 * invalidCache. Access by name or by field number, equality, hashing and encoding all consult
 * those flags. Copies are built by merging into a fresh instance, so presence carries over through
 * the setters. Field numbers 1 to 4 map to x, y, z and w, and any other name or number is passed
 * to the extension helpers.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.type.Quaternion
import kotlin.reflect.KProperty

/**
 * Mutable implementation of [Quaternion] that tracks which fields have been set.
 */
public class QuaternionImpl :
    AbstractMutableMessage<Quaternion, MutableQuaternion>(Quaternion),
    MutableQuaternion {
    /**
     * Presence flag for x; it stays false until the setter runs, and only clearX lowers it again.
     */
    private var _hasX: Boolean = false
    /**
     * Reads as 0.0 whenever unset, whatever the backing field holds; writing any value, even 0.0,
     * marks the field present.
     */
    override var x: Double = 0.0
        get() = if (_hasX) field else 0.0
        set(value) {
            field = value
            _hasX = true
            // Called after every change so cached data kept by the base class does not outlive the
            // old value.
            invalidCache()
        }

    private var _hasY: Boolean = false
    override var y: Double = 0.0
        get() = if (_hasY) field else 0.0
        set(value) {
            field = value
            _hasY = true
            invalidCache()
        }

    private var _hasZ: Boolean = false
    override var z: Double = 0.0
        get() = if (_hasZ) field else 0.0
        set(value) {
            field = value
            _hasZ = true
            invalidCache()
        }

    private var _hasW: Boolean = false
    override var w: Double = 0.0
        get() = if (_hasW) field else 0.0
        set(value) {
            field = value
            _hasW = true
            invalidCache()
        }

    override fun hasX(): Boolean = _hasX

    /**
     * Returns the previous value, or null when x was unset, so callers can tell a cleared 0.0 from
     * nothing cleared.
     */
    override fun clearX(): Double? {
        if (!_hasX) return null

        val result = x
        // Assigning through the setter raises _hasX again, so the flag must be lowered after this
        // line; swapping the two lines would leave x marked present.
        this.x = 0.0
        this._hasX = false
        invalidCache()
        return result
    }

    override fun hasY(): Boolean = _hasY

    override fun clearY(): Double? {
        if (!_hasY) return null

        val result = y
        this.y = 0.0
        this._hasY = false
        invalidCache()
        return result
    }

    override fun hasZ(): Boolean = _hasZ

    override fun clearZ(): Double? {
        if (!_hasZ) return null

        val result = z
        this.z = 0.0
        this._hasZ = false
        invalidCache()
        return result
    }

    override fun hasW(): Boolean = _hasW

    override fun clearW(): Double? {
        if (!_hasW) return null

        val result = w
        this.w = 0.0
        this._hasW = false
        invalidCache()
        return result
    }

    /**
     * Merge [other] object to current object.
     */
    override fun mergeWith(other: Quaternion?) {
        if (other != null) {
            // Only fields present in other are copied, overwriting ours; fields that other lacks
            // keep their value and presence, and a null other changes nothing.
            if (other.hasX()) {
                this.x = other.x
            }
            if (other.hasY()) {
                this.y = other.y
            }
            if (other.hasZ()) {
                this.z = other.z
            }
            if (other.hasW()) {
                this.w = other.w
            }
            // Unknown fields from other are added to ours rather than replacing them.
            this.unknownFields() += other.unknownFields()
        }
    }

    /**
     * Merged object between current object and [other].
     *
     * This method will return a new object, current object will not be modified.
     */
    override fun unionOf(other: Quaternion?): Quaternion {
        // Copying first leaves this object untouched, and merging into the copy lets other's
        // present fields win.
        val result = this.cloneMutable()
        if (other != null) {
            result.mergeWith(other)
        }
        return result
    }

    /**
     * Create a clone of current object.
     */
    override fun clone(): Quaternion {
        return this.cloneMutable()
    }

    /**
     * Create a clone of current object in mutable view.
     */
    @InternalProtoApi
    override fun cloneMutable(): MutableQuaternion {
        // A fresh instance starts with every flag false, and merging copies only present fields
        // through the setters, so the clone ends up with the same presence as this object.
        val clone = QuaternionImpl()
        clone.mergeWith(this)
        return clone
    }

    override fun clear() {
        this.clearX()
        this.clearY()
        this.clearZ()
        this.clearW()
        // Extension fields and unknown fields are cleared as well, leaving the message empty.
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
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
     * Numbers 1 to 4 match the tags used by writeFields and readField, and the cleared value is
     * returned as clearX and the others return it.
     */
    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearX()
            2 -> clearY()
            3 -> clearZ()
            4 -> clearW()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "x" -> x as T
            "y" -> y as T
            "z" -> z as T
            "w" -> w as T
            else -> getFieldInExtensions(fieldName)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(fieldNumber: Int): T {
        // An unset field yields 0.0, not null, so presence has to be checked with has.
        return when (fieldNumber) {
            1 -> x as T
            2 -> y as T
            3 -> z as T
            4 -> w as T
            else -> getFieldInExtensions(fieldNumber)
        }
    }

    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "x" -> Quaternion::x
            "y" -> Quaternion::y
            "z" -> Quaternion::z
            "w" -> Quaternion::w
            else -> getPropertyInExtensions(fieldName)
        }
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1 -> Quaternion::x
            2 -> Quaternion::y
            3 -> Quaternion::z
            4 -> Quaternion::w
            else -> getPropertyInExtensions(fieldNumber)
        }
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "x" -> x = value as Double
            "y" -> y = value as Double
            "z" -> z = value as Double
            "w" -> w = value as Double
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            // A value that is not a Double fails the cast, and nothing is stored.
            1 -> x = value as Double
            2 -> y = value as Double
            3 -> z = value as Double
            4 -> w = value as Double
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

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasX()
            2 -> hasY()
            3 -> hasZ()
            4 -> hasW()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equals(other: Quaternion): Boolean {
        // Presence must match before values are compared, so an unset x and an x set to 0.0 are
        // unequal even though both read as 0.0.
        if (hasX() != other.hasX()) return false
        if (hasX() && x != other.x) return false
        if (hasY() != other.hasY()) return false
        if (hasY() && y != other.y) return false
        if (hasZ() != other.hasZ()) return false
        if (hasZ() && z != other.z) return false
        if (hasW() != other.hasW()) return false
        if (hasW() && w != other.w) return false
        return true
    }

    override fun computeHashCode(): Int {
        // Each present field mixes in its field number and then its value hash. With only x = 1.0
        // set, the result is (h * 37 + 1) * 31 + 1.0.hashCode(), where h is the class hash. Absent
        // fields add nothing, and the Int arithmetic wraps on overflow.
        var result = javaClass.hashCode()
        if (hasX()) {
            result *= 37
            result += 1
            result *= 31
            result += x.hashCode()
        }
        if (hasY()) {
            result *= 37
            result += 2
            result *= 31
            result += y.hashCode()
        }
        if (hasZ()) {
            result *= 37
            result += 3
            result *= 31
            result += z.hashCode()
        }
        if (hasW()) {
            result *= 37
            result += 4
            result *= 31
            result += w.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        if (hasX()) {
            // Tag 9 is (1 << 3) | 1, meaning field 1 with wire type 1, the fixed 64-bit encoding
            // of a double; 17, 25 and 33 follow the same pattern for fields 2 to 4.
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

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // Dispatches on the field number alone. Each branch reads one double through the setter,
        // which marks that field present, and any other number returns false.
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
