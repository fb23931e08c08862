package com.daldario.sisyphus.geo.type.internal

import com.daldario.sisyphus.geo.type.Viewport
import com.daldario.sisyphus.protobuf.MutableMessage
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
interface MutableViewport : MutableMessage<Viewport, MutableViewport>, Viewport {
    /**
     * Assigning null leaves the field unset, the same state clearLow produces.
     */
    override var low: LatLng?

    override var high: LatLng?

    fun clearLow(): LatLng?

    fun clearHigh(): LatLng?
}
