/*
 * Writable counterpart of BadRequest: the violation list has no setter here and is emptied through
 * clearFieldViolations, while each nested violation has settable field and description strings.
 */
package proto.internal.com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.rpc.BadRequest

interface MutableBadRequest : MutableMessage<BadRequest, MutableBadRequest>, BadRequest {
  override val fieldViolations: List<BadRequest.FieldViolation>

  fun clearFieldViolations(): List<BadRequest.FieldViolation>

  interface MutableFieldViolation : MutableMessage<BadRequest.FieldViolation, MutableFieldViolation>, BadRequest.FieldViolation {
    override var field: String

    override var description: String

    fun clearField(): String?

    fun clearDescription(): String?
  }
}
