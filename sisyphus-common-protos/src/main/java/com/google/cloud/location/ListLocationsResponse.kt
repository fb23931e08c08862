package com.google.cloud.location

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.google.cloud.location.internal.ListLocationsResponseSupport
import com.google.cloud.location.internal.MutableListLocationsResponse

@ProtobufDefinition(name = ".google.cloud.location.ListLocationsResponse")
public interface ListLocationsResponse :
    Message<ListLocationsResponse, MutableListLocationsResponse> {
  /**
   * A list of locations that matches the specified filter in the request.
   *
   * Field 1: `google.cloud.location.ListLocationsResponse.locations`
   * Field type: `TYPE_MESSAGE`
   * Field label: `LABEL_REPEATED`
   */
  public val locations: List<Location>

  /**
   * The standard List next-page token.
   *
   * Field 2: `google.cloud.location.ListLocationsResponse.next_page_token`
   * Field type: `TYPE_STRING`
   * Field label: `LABEL_OPTIONAL`
   */
  public val nextPageToken: String

  /**
   * Check if [ListLocationsResponse] has field [locations].
   *
   * Field 1: `google.cloud.location.ListLocationsResponse.locations`
   * Field type: `TYPE_MESSAGE`
   * Field label: `LABEL_REPEATED`
   *
   * @return True if [ListLocationsResponse] has field [locations].
   */
  public fun hasLocations(): Boolean

  /**
   * Check if [ListLocationsResponse] has field [nextPageToken].
   *
   * Field 2: `google.cloud.location.ListLocationsResponse.next_page_token`
   * Field type: `TYPE_STRING`
   * Field label: `LABEL_OPTIONAL`
   *
   * @return True if [ListLocationsResponse] has field [nextPageToken].
   */
  public fun hasNextPageToken(): Boolean

  /**
   * Field numbers 1 and 2 fix the wire format; property names and their declaration order do not.
   */
  public companion object : ListLocationsResponseSupport() {
    public const val LOCATIONS_FIELD_NAME: String = "locations"

    /**
     * Repeated message elements are not packed. Each element gets its own tag 10, that is (1 shl
     * 3) or 2.
     */
    public const val LOCATIONS_FIELD_NUMBER: Int = 1

    /**
     * Name-based lookups must use the proto name next_page_token, not the Kotlin name
     * nextPageToken.
     */
    public const val NEXT_PAGE_TOKEN_FIELD_NAME: String = "next_page_token"

    public const val NEXT_PAGE_TOKEN_FIELD_NUMBER: Int = 2
  }
}
