package com.daldario.sisyphus.geo.type

import com.daldario.sisyphus.geo.type.internal.MutableViewport
import com.daldario.sisyphus.geo.type.internal.ViewportSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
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
@ProtobufDefinition(".google.geo.type.Viewport")
interface Viewport : Message<Viewport, MutableViewport> {
    /**
     * Null when the field is unset. Use hasLow to test presence rather than comparing values.
     */
    val low: LatLng?

    val high: LatLng?

    fun hasLow(): Boolean

    fun hasHigh(): Boolean

    /**
     * The companion is the MessageSupport, so `Viewport` used as a value (as in
     * ViewportImpl.support) refers to this object.
     */
    companion object : ViewportSupport() {
        const val LOW_FIELD_NAME: String = "low"

        /**
         * These numbers must agree with the wire tags in ViewportImpl.writeFields and the cases in
         * readField.
         */
        const val LOW_FIELD_NUMBER: Int = 1

        const val HIGH_FIELD_NAME: String = "high"

        const val HIGH_FIELD_NUMBER: Int = 2
    }
}
