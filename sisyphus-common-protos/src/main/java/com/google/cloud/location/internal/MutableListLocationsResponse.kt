package com.google.cloud.location.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.google.cloud.location.ListLocationsResponse
import com.google.cloud.location.Location

/**
 * Mutable form of [ListLocationsResponse].
 *
 * @property locations A list of locations.
 * @property nextPageToken The next-page token.
 */
interface MutableListLocationsResponse :
    MutableMessage<ListLocationsResponse, MutableListLocationsResponse>,
    ListLocationsResponse {
  /**
   * The list reference is fixed, so callers add or remove locations by editing this list in place
   * rather than assigning a new one.
   */
  override val locations: MutableList<Location>

  override var nextPageToken: String

  fun clearLocations(): List<Location>

  fun clearNextPageToken(): String?
}
