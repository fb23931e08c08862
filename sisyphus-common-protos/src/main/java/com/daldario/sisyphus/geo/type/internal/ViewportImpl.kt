package com.daldario.sisyphus.geo.type.internal

import com.daldario.sisyphus.geo.type.Viewport
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.type.LatLng

/**
 * A viewport consisting of two opposite vertices of a rectangle, defined by their latitude and longitude. The longitude
 * is relative to the WGS84 reference meridian but can be outside the -180 and 180 range to allow crossing the 180 degree
 * meridian in certain cases. This viewport is considered a closed region, i.e. it includes its boundary. This latitude
 * bounds must range between -90 to 90 degrees inclusive, and the latitude of one must not be greater than the latitude of
 * the other. Longitude bounds range from -180 to 180 degrees inclusive. Various cases include:
 * - if low.longitude = -180 and high.longitude = 180, the viewport includes all longitudes.
 * - if low.longitude = 180 and high.longitude = -180, the longitude range is empty.
 * - if low.longitude > high.longitude, the longitude range is inverted (the viewport crosses the 180 degree meridian).
 * - if low.longitude = high.longitude, the viewport represents a single longitude. Both low and high must be set.
 */
@InternalProtoApi
class ViewportImpl : AbstractMutableMessage<Viewport, MutableViewport>(), MutableViewport {
    override fun support(): MessageSupport<Viewport, MutableViewport> {
        return Viewport
    }

    override var low: LatLng? = null

    override fun hasLow(): Boolean {
        return low != null
    }

    override fun clearLow(): LatLng? {
        if (!hasLow()) {
            return null
        }

        // `also` returns the value read before the field is nulled, so the caller gets the
        // previous LatLng.
        return low.also {
            low = null
        }
    }

    override var high: LatLng? = null

    override fun hasHigh(): Boolean {
        return high != null
    }

    override fun clearHigh(): LatLng? {
        if (!hasHigh()) {
            return null
        }

        return high.also {
            high = null
        }
    }

    override fun mergeWith(other: Viewport?) {
        if (other == null) {
            return
        }
        // Merging goes through the wire form. Each field set in other replaces the current one
        // with a freshly decoded LatLng. A field unset in other leaves ours unchanged.
        val proto = other.toProto()
        readFrom(Reader(proto.inputStream()), proto.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableViewport {
        // Copying through mergeWith means the clone holds newly decoded LatLng instances and
        // shares none with this.
        val impl = ViewportImpl()
        impl.mergeWith(this)
        return impl
    }

    override fun clear() {
        clearLow()
        clearHigh()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            Viewport.LOW_FIELD_NAME -> clearLow()
            Viewport.HIGH_FIELD_NAME -> clearHigh()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            Viewport.LOW_FIELD_NUMBER -> clearLow()
            Viewport.HIGH_FIELD_NUMBER -> clearHigh()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The cast is unchecked. A T that does not match the stored type fails only where the caller
     * uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any?> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            Viewport.LOW_FIELD_NAME -> low
            Viewport.HIGH_FIELD_NAME -> high
            else -> getFieldInExtensions(fieldName)
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any?> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            Viewport.LOW_FIELD_NUMBER -> low
            Viewport.HIGH_FIELD_NUMBER -> high
            else -> getFieldInExtensions(fieldNumber)
        } as T
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            // A value that is not a LatLng throws ClassCastException here. Null unsets the field.
            Viewport.LOW_FIELD_NAME -> low = value as LatLng?
            Viewport.HIGH_FIELD_NAME -> high = value as LatLng?
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            Viewport.LOW_FIELD_NUMBER -> low = value as LatLng?
            Viewport.HIGH_FIELD_NUMBER -> high = value as LatLng?
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            Viewport.LOW_FIELD_NAME -> hasLow()
            Viewport.HIGH_FIELD_NAME -> hasHigh()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            Viewport.LOW_FIELD_NUMBER -> hasLow()
            Viewport.HIGH_FIELD_NUMBER -> hasHigh()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Two unset fields compare equal, since both sides are null.
     */
    override fun equalsMessage(other: Viewport): Boolean {
        if (low != other.low) {
            return false
        }

        if (high != other.high) {
            return false
        }

        return true
    }

    override fun computeHashCode(): Int {
        // The field number is mixed in before the value, so the same LatLng set as low or as high
        // hashes differently. With base h and LatLng hash x, low alone gives (h*37+1)*31+x and
        // high alone gives (h*37+2)*31+x, which differ by 31. Int overflow wraps silently.
        var result = this.javaClass.hashCode()
        if (hasLow()) {
            result = result * 37 + 1
            result = result * 31 + low!!.hashCode()
        }

        if (hasHigh()) {
            result = result * 37 + 2
            result = result * 31 + high!!.hashCode()
        }

        return result
    }

    override fun writeFields(writer: Writer) {
        if (hasLow()) {
            // Tag 10 is (1 << 3) | 2, meaning field 1 with the length-delimited wire type. Tag 18
            // is (2 << 3) | 2 for field 2.
            writer.tag(10).message(low)
        }
        if (hasHigh()) {
            writer.tag(18).message(high)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            // Every occurrence decodes into a new LatLng, so a repeated field keeps only the last
            // one read.
            1 -> low = LatLng.newMutable().also {
                it.readFrom(reader)
            }
            2 -> high = LatLng.newMutable().also {
                it.readFrom(reader)
            }
            else -> return false
        }
        return true
    }
}
