/*
 * Holds a mutable message with two double fields, numbered 1 and 2, and keeps a flag for each one
 * recording whether it was set, because the value 0.0 alone cannot show that a double is absent.
 * Assigning a property marks it set, reading an unset one yields 0.0, and clearing drops the flag.
 * Dispatch by name or number routes both fields through the same properties and hands other keys
 * to the matching extension calls. Encoding writes only set fields as 64-bit values, and merging
 * and cloning encode the source and read the bytes back.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.type.LatLng
import java.io.ByteArrayInputStream

@InternalProtoApi
internal class LatLngImpl :
    AbstractMutableMessage<LatLng, MutableLatLng>(),
    MutableLatLng {
    /**
     * Set by the latitude setter and reset only by clearLatitude. The getter, hasLatitude,
     * encoding and hashing all read it.
     */
    private var `_hasLatitude` = false
    override var latitude: Double = 0.0
        get() {
            // An unset latitude reads as 0.0, whatever the backing field holds.
            return if (_hasLatitude) field else 0.0
        }
        set(value) {
            field = value
            `_hasLatitude` = true
        }

    override fun hasLatitude(): Boolean {
        return `_hasLatitude`
    }

    override fun clearLatitude(): Double? {
        if (!hasLatitude()) return null
        val ret = latitude
        // Assigning through the setter turns the flag back on, so the reset on the next line has
        // to come after this one, or the field would stay marked as set.
        latitude = 0.0
        `_hasLatitude` = false
        return ret
    }

    private var `_hasLongitude` = false
    override var longitude: Double = 0.0
        get() {
            return if (_hasLongitude) field else 0.0
        }
        set(value) {
            field = value
            `_hasLongitude` = true
        }

    override fun hasLongitude(): Boolean {
        return `_hasLongitude`
    }

    override fun clearLongitude(): Double? {
        if (!hasLongitude()) return null
        val ret = longitude
        longitude = 0.0
        `_hasLongitude` = false
        return ret
    }

    override fun support(): MessageSupport<LatLng, MutableLatLng> = LatLng

    /**
     * Encodes other and reads the bytes into this instance, so each field set in other overwrites
     * the value here and each unset one leaves it alone. A null other does nothing.
     */
    override fun mergeWith(other: LatLng?) {
        if (other == null) return
        val data = other.toProto()
        readFrom(Reader(ByteArrayInputStream(data)), data.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableLatLng {
        return LatLngImpl().also { it.mergeWith(this) }
    }

    override fun clear() {
        clearLatitude()
        clearLongitude()
    }

    @Suppress("UNCHECKED_CAST")
    override fun clearFieldInCurrent(fieldName: String): Any? =
        when (fieldName) {
            "latitude" -> clearLatitude()
            "longitude" -> clearLongitude()
            else -> clearFieldInExtensions(fieldName)
        }

    @Suppress("UNCHECKED_CAST")
    override fun clearFieldInCurrent(fieldNumber: Int): Any? =
        when (fieldNumber) {
            1 -> clearLatitude()
            2 -> clearLongitude()
            else -> clearFieldInExtensions(fieldNumber)
        }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
        "latitude" -> latitude as T
        "longitude" -> longitude as T
        else -> getFieldInExtensions(fieldName)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T = when (fieldNumber) {
        1 -> latitude as T
        2 -> longitude as T
        else -> getFieldInExtensions(fieldNumber)
    }

    /**
     * Accepts any Number and widens it, so an Int 45 is stored as 45.0 and the field is marked
     * set. Anything else fails the cast.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "latitude" -> latitude = (value as Number).toDouble()
            "longitude" -> longitude = (value as Number).toDouble()
            else -> return setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> latitude = (value as Number).toDouble()
            2 -> longitude = (value as Number).toDouble()
            else -> return setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean =
        when (fieldName) {
            "latitude" -> hasLatitude()
            "longitude" -> hasLongitude()
            else -> hasFieldInExtensions(fieldName)
        }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean =
        when (fieldNumber) {
            1 -> hasLatitude()
            2 -> hasLongitude()
            else -> hasFieldInExtensions(fieldNumber)
        }

    override fun equalsMessage(other: LatLng): Boolean {
        if (this.latitude != other.latitude) return false
        if (this.longitude != other.longitude) return false
        return true
    }

    /**
     * Only set fields contribute, each adding its field number and then the hash of its Double.
     * For example, with only longitude set and class hash h, the result is (h * 37 + 2) * 31 +
     * longitude.hashCode().
     */
    override fun computeHashCode(): Int {
        var result = this.javaClass.hashCode()
        if (this.hasLatitude()) {
            result = result * 37 + 1
            result = result * 31 + this.latitude.hashCode()
        }
        if (this.hasLongitude()) {
            result = result * 37 + 2
            result = result * 31 + this.longitude.hashCode()
        }
        return result
    }

    /**
     * Tag 9 is field 1 with wire type 1 (1 << 3 | 1), and tag 17 is field 2 with the same type,
     * which is the 64-bit fixed encoding a double uses. A field set explicitly to 0.0 is still
     * written.
     */
    override fun writeFields(writer: Writer) {
        if (this.hasLatitude()) {
            writer.tag(9).double(this.latitude)
        }
        if (this.hasLongitude()) {
            writer.tag(17).double(this.longitude)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> this.latitude = reader.double()
            2 -> this.longitude = reader.double()
            else -> {
                return false
            }
        }
        return true
    }
}
