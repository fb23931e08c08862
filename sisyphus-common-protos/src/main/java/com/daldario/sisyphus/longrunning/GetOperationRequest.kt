/*
 * Describes the request to fetch one long-running operation by name: a single string field, its
 * presence check, and the constants the companion exposes alongside GetOperationRequestSupport
 * members.
 */
package com.daldario.sisyphus.longrunning

import com.daldario.sisyphus.longrunning.internal.GetOperationRequestSupport
import com.daldario.sisyphus.longrunning.internal.MutableGetOperationRequest
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * The request message for
 * [Operations.GetOperation][google.longrunning.Operations.GetOperation].
 *
 */
@ProtobufDefinition(".google.longrunning.GetOperationRequest")
public interface GetOperationRequest : Message<GetOperationRequest, MutableGetOperationRequest> {
  /**
   * The name of the operation resource.
   *
   */
  public val name: String

  public fun hasName(): Boolean

  public companion object Companion : GetOperationRequestSupport() {
    public const val NAME_FIELD_NUMBER: Int = 1

    /**
     * Proto field name as spelled in the schema, kept apart from the wire number 1.
     */
    public const val NAME_FIELD_NAME: String = "name"
  }
}
