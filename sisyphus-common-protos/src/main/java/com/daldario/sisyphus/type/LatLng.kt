package com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.type.internal.LatLngSupport
import com.daldario.sisyphus.type.internal.MutableLatLng

/**
 * An object representing a latitude/longitude pair. This is expressed as a pair
 * of doubles representing degrees latitude and degrees longitude. Unless
 * specified otherwise, this must conform to the WGS84 standard.
 * Values must be within normalized ranges.
 *
 * Example of normalization code in Python:
 *
 * def NormalizeLongitude(longitude):
 * """Wraps decimal degrees longitude to [-180.0, 180.0]."""
 * q, r = divmod(longitude, 360.0)
 * if r > 180.0 or (r == 180.0 and q <= -1.0):
 * return r - 360.0
 * return r
 *
 * def NormalizeLatLng(latitude, longitude):
 * """Wraps decimal degrees latitude and longitude to
 * [-90.0, 90.0] and [-180.0, 180.0], respectively."""
 * r = latitude % 360.0
 * if r <= 90.0:
 * return r, NormalizeLongitude(longitude)
 * elif r >= 270.0:
 * return  r - 360,  NormalizeLongitude(longitude)
 * else:
 * return 180 - r, NormalizeLongitude(longitude + 180.0)
 *
 * assert 180.0 == NormalizeLongitude(180.0)
 * assert -180.0 == NormalizeLongitude(-180.0)
 * assert -179.0 == NormalizeLongitude(181.0)
 * assert (0.0, 0.0) == NormalizeLatLng(360.0, 0.0)
 * assert (0.0, 0.0) == NormalizeLatLng(-360.0, 0.0)
 * assert (85.0, 180.0) == NormalizeLatLng(95.0, 0.0)
 * assert (-85.0, -170.0) == NormalizeLatLng(-95.0, 10.0)
 * assert (90.0, 10.0) == NormalizeLatLng(90.0, 10.0)
 * assert (-90.0, -10.0) == NormalizeLatLng(-90.0, -10.0)
 * assert (0.0, -170.0) == NormalizeLatLng(-180.0, 10.0)
 * assert (0.0, -170.0) == NormalizeLatLng(180.0, 10.0)
 * assert (-90.0, 10.0) == NormalizeLatLng(270.0, 10.0)
 * assert (90.0, 10.0) == NormalizeLatLng(-270.0, 10.0)
 *
 * Protobuf type `google.type.LatLng`
 */
@ProtobufDefinition(name = ".google.type.LatLng")
public interface LatLng : Message<LatLng, MutableLatLng> {
  /**
   * The latitude in degrees. It must be in the range [-90.0, +90.0].
   *
   * `double latitude = 1;`
   */
  public val latitude: Double

  /**
   * The longitude in degrees. It must be in the range [-180.0, +180.0].
   *
   * `double longitude = 2;`
   */
  public val longitude: Double

  /**
   * Returns true if field [latitude] is set.
   *
   * `double latitude = 1;`
   */
  public fun hasLatitude(): Boolean

  /**
   * Returns true if field [longitude] is set.
   *
   * `double longitude = 2;`
   */
  public fun hasLongitude(): Boolean

  /**
   * Values must already be normalized: latitude in [-90, 90] and longitude in [-180, 180], per
   * WGS84 unless stated otherwise. For example, longitude 181 normalizes to -179. Latitude 95 at
   * longitude 0 becomes 85 at longitude 180, because crossing a pole shifts the longitude by 180.
   */
  public companion object : LatLngSupport() {
    public const val LATITUDE_FIELD_NAME: String = "latitude"

    public const val LATITUDE_FIELD_NUMBER: Int = 1

    /**
     * Both ends of the longitude range are accepted, so 180 and -180 both stay as given.
     */
    public const val LONGITUDE_FIELD_NAME: String = "longitude"

    public const val LONGITUDE_FIELD_NUMBER: Int = 2
  }
}
