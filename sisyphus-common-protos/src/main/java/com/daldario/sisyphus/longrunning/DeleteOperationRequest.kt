/*
 * Describes the request to delete a long-running operation: one string field, name, with a
 * presence check and its field number and name; Message pairs it with
 * MutableDeleteOperationRequest.
 */
package com.daldario.sisyphus.longrunning

import com.daldario.sisyphus.longrunning.internal.DeleteOperationRequestSupport
import com.daldario.sisyphus.longrunning.internal.MutableDeleteOperationRequest
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * The request message for
 * [Operations.DeleteOperation][google.longrunning.Operations.DeleteOperation].
 *
 */
@ProtobufDefinition(".google.longrunning.DeleteOperationRequest")
public interface DeleteOperationRequest :
  Message<DeleteOperationRequest, MutableDeleteOperationRequest> {
  /**
   * The name of the operation resource to be deleted.
   *
   */
  public val name: String

  public fun hasName(): Boolean

  public companion object Companion : DeleteOperationRequestSupport() {
    /**
     * Number 1 with string wire type 2 gives the tag byte (1 shl 3) or 2 = 10.
     */
    public const val NAME_FIELD_NUMBER: Int = 1

    public const val NAME_FIELD_NAME: String = "name"
  }
}
