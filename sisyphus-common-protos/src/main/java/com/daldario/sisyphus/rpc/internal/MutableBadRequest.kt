/*
 * Mutable counterpart of BadRequest and its nested FieldViolation. It narrows read-only members to
 * var or MutableList so callers can edit messages in place.
 */
package com.daldario.sisyphus.rpc.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.rpc.BadRequest

interface MutableBadRequest : MutableMessage<BadRequest, MutableBadRequest>,
    BadRequest {
  /**
   * Violations are added or removed directly on this list. clearFieldViolations returns a non-null
   * List rather than a nullable value.
   */
  override val fieldViolations: MutableList<BadRequest.FieldViolation>

  public fun clearFieldViolations(): List<BadRequest.FieldViolation>

  public interface MutableFieldViolation :
      MutableMessage<BadRequest.FieldViolation, MutableFieldViolation>,
      BadRequest.FieldViolation {
    override var field: String

    override var description: String

    public fun clearField(): String?

    public fun clearDescription(): String?
  }
}
