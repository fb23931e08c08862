/*
 * Writable form of LatLng. Latitude and longitude become settable Doubles, each with a clear
 * method declared to return Double?.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.type.LatLng

interface MutableLatLng : LatLng, MutableMessage<LatLng, MutableLatLng>  {
    override var latitude: kotlin.Double

    override var longitude: kotlin.Double

    fun clearLatitude(): kotlin.Double?

    fun clearLongitude(): kotlin.Double?
}
