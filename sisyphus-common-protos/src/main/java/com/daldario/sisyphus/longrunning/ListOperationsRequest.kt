/*
 * Describes the paged list request for long-running operations: collection name, filter, page size
 * and page token, each with a presence check, and a protobuf number and schema name held in the
 * companion.
 */
package com.daldario.sisyphus.longrunning

import com.daldario.sisyphus.longrunning.internal.ListOperationsRequestSupport
import com.daldario.sisyphus.longrunning.internal.MutableListOperationsRequest
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * The request message for
 * [Operations.ListOperations][google.longrunning.Operations.ListOperations].
 *
 */
@ProtobufDefinition(".google.longrunning.ListOperationsRequest")
public interface ListOperationsRequest :
  Message<ListOperationsRequest, MutableListOperationsRequest> {
  /**
   * The name of the operation collection.
   *
   */
  public val name: String

  /**
   * The standard list filter.
   *
   */
  public val filter: String

  /**
   * The standard list page size.
   *
   */
  public val pageSize: Int

  /**
   * The standard list page token.
   *
   */
  public val pageToken: String

  public fun hasName(): Boolean

  public fun hasFilter(): Boolean

  public fun hasPageSize(): Boolean

  public fun hasPageToken(): Boolean

  public companion object Companion : ListOperationsRequestSupport() {
    /**
     * Numbers do not follow declaration order: name is 4, while filter, page_size and page_token
     * are 1 to 3.
     */
    public const val NAME_FIELD_NUMBER: Int = 4

    public const val NAME_FIELD_NAME: String = "name"

    public const val FILTER_FIELD_NUMBER: Int = 1

    public const val FILTER_FIELD_NAME: String = "filter"

    /**
     * page_size is an Int sent as a varint, wire type 0, giving tag (2 shl 3) or 0 = 16.
     */
    public const val PAGE_SIZE_FIELD_NUMBER: Int = 2

    public const val PAGE_SIZE_FIELD_NAME: String = "page_size"

    public const val PAGE_TOKEN_FIELD_NUMBER: Int = 3

    public const val PAGE_TOKEN_FIELD_NAME: String = "page_token"
  }
}
