/*
 * Describes one page of listed long-running operations: the Operation list and the token for the
 * next page, each with a presence check, and their protobuf numbers and names in the companion.
 */
package com.daldario.sisyphus.longrunning

import com.daldario.sisyphus.longrunning.internal.ListOperationsResponseSupport
import com.daldario.sisyphus.longrunning.internal.MutableListOperationsResponse
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * The response message for
 * [Operations.ListOperations][google.longrunning.Operations.ListOperations].
 *
 */
@ProtobufDefinition(".google.longrunning.ListOperationsResponse")
public interface ListOperationsResponse : Message<ListOperationsResponse,
    MutableListOperationsResponse> {
  /**
   * A list of operations that matches the specified filter in the request.
   *
   */
  public val operations: List<Operation>

  /**
   * The standard List next-page token.
   *
   */
  public val nextPageToken: String

  /**
   * operations is a non-null List, so whether it is present is asked here rather than by a null
   * check.
   */
  public fun hasOperations(): Boolean

  public fun hasNextPageToken(): Boolean

  public companion object Companion : ListOperationsResponseSupport() {
    public const val OPERATIONS_FIELD_NUMBER: Int = 1

    public const val OPERATIONS_FIELD_NAME: String = "operations"

    public const val NEXT_PAGE_TOKEN_FIELD_NUMBER: Int = 2

    /**
     * Schema names use snake_case, unlike the Kotlin property nextPageToken.
     */
    public const val NEXT_PAGE_TOKEN_FIELD_NAME: String = "next_page_token"
  }
}
