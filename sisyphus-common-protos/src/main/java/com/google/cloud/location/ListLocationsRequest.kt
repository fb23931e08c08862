package com.google.cloud.location

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.google.cloud.location.internal.ListLocationsRequestSupport
import com.google.cloud.location.internal.MutableListLocationsRequest

/**
 * The leading dot marks a fully qualified proto name; it must match the message's package and name
 * exactly.
 */
@ProtobufDefinition(name = ".google.cloud.location.ListLocationsRequest")
public interface ListLocationsRequest :
    Message<ListLocationsRequest, MutableListLocationsRequest> {
  /**
   * The resource that owns the locations collection, if applicable.
   *
   * Field 1: `google.cloud.location.ListLocationsRequest.name`
   * Field type: `TYPE_STRING`
   * Field label: `LABEL_OPTIONAL`
   */
  public val name: String

  /**
   * The standard list filter.
   *
   * Field 2: `google.cloud.location.ListLocationsRequest.filter`
   * Field type: `TYPE_STRING`
   * Field label: `LABEL_OPTIONAL`
   */
  public val filter: String

  /**
   * The standard list page size.
   *
   * Field 3: `google.cloud.location.ListLocationsRequest.page_size`
   * Field type: `TYPE_INT32`
   * Field label: `LABEL_OPTIONAL`
   */
  public val pageSize: Int

  /**
   * The standard list page token.
   *
   * Field 4: `google.cloud.location.ListLocationsRequest.page_token`
   * Field type: `TYPE_STRING`
   * Field label: `LABEL_OPTIONAL`
   */
  public val pageToken: String

  /**
   * Check if [ListLocationsRequest] has field [name].
   *
   * Field 1: `google.cloud.location.ListLocationsRequest.name`
   * Field type: `TYPE_STRING`
   * Field label: `LABEL_OPTIONAL`
   *
   * @return True if [ListLocationsRequest] has field [name].
   */
  public fun hasName(): Boolean

  /**
   * Check if [ListLocationsRequest] has field [filter].
   *
   * Field 2: `google.cloud.location.ListLocationsRequest.filter`
   * Field type: `TYPE_STRING`
   * Field label: `LABEL_OPTIONAL`
   *
   * @return True if [ListLocationsRequest] has field [filter].
   */
  public fun hasFilter(): Boolean

  /**
   * Check if [ListLocationsRequest] has field [pageSize].
   *
   * Field 3: `google.cloud.location.ListLocationsRequest.page_size`
   * Field type: `TYPE_INT32`
   * Field label: `LABEL_OPTIONAL`
   *
   * @return True if [ListLocationsRequest] has field [pageSize].
   */
  public fun hasPageSize(): Boolean

  /**
   * Check if [ListLocationsRequest] has field [pageToken].
   *
   * Field 4: `google.cloud.location.ListLocationsRequest.page_token`
   * Field type: `TYPE_STRING`
   * Field label: `LABEL_OPTIONAL`
   *
   * @return True if [ListLocationsRequest] has field [pageToken].
   */
  public fun hasPageToken(): Boolean

  /**
   * These constants hold the proto field names in snake_case, which differ from the Kotlin
   * property names. The numbers are the wire tags, so renaming a property is harmless but
   * renumbering breaks encoding.
   */
  public companion object : ListLocationsRequestSupport() {
    public const val NAME_FIELD_NAME: String = "name"

    public const val NAME_FIELD_NUMBER: Int = 1

    public const val FILTER_FIELD_NAME: String = "filter"

    public const val FILTER_FIELD_NUMBER: Int = 2

    /**
     * Name-based lookups must use the proto name page_size, not the Kotlin name pageSize.
     */
    public const val PAGE_SIZE_FIELD_NAME: String = "page_size"

    /**
     * Number 3 on this int32 field gives wire tag 24, that is (3 shl 3) or 0 for a varint.
     */
    public const val PAGE_SIZE_FIELD_NUMBER: Int = 3

    public const val PAGE_TOKEN_FIELD_NAME: String = "page_token"

    /**
     * Number 4 on this string field gives wire tag 34, that is (4 shl 3) or 2 for length-delimited
     * data.
     */
    public const val PAGE_TOKEN_FIELD_NUMBER: Int = 4
  }
}
