/*
 * Mutable view of LatLng: latitude and longitude become writable Double properties, and each has a
 * clear function returning Double?.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.type.LatLng

interface MutableLatLng : MutableMessage<LatLng, MutableLatLng>, LatLng {
    override var latitude: Double

    override var longitude: Double

    fun clearLatitude(): Double?

    fun clearLongitude(): Double?
}
