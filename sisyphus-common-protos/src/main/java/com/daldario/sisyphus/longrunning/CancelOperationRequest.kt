/*
 * Describes the request to cancel a long-running operation: a single string field, name, with a
 * presence check and its protobuf number and name; Message pairs it with
 * MutableCancelOperationRequest.
 */
package com.daldario.sisyphus.longrunning

import com.daldario.sisyphus.longrunning.internal.CancelOperationRequestSupport
import com.daldario.sisyphus.longrunning.internal.MutableCancelOperationRequest
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * The request message for
 * [Operations.CancelOperation][google.longrunning.Operations.CancelOperation].
 *
 */
@ProtobufDefinition(".google.longrunning.CancelOperationRequest")
public interface CancelOperationRequest :
  Message<CancelOperationRequest, MutableCancelOperationRequest> {
  /**
   * The name of the operation resource to be cancelled.
   *
   */
  public val name: String

  /**
   * name is non-null, so presence is asked here, not by a null check.
   */
  public fun hasName(): Boolean

  public companion object Companion : CancelOperationRequestSupport() {
    public const val NAME_FIELD_NUMBER: Int = 1

    public const val NAME_FIELD_NAME: String = "name"
  }
}
