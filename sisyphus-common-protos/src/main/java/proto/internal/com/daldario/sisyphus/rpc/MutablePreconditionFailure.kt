/*
 * Writable counterpart of PreconditionFailure: the violations list has no setter at this level and
 * is emptied here through clearViolations.
 */
package proto.internal.com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.rpc.PreconditionFailure

interface MutablePreconditionFailure : MutableMessage<PreconditionFailure, MutablePreconditionFailure>, PreconditionFailure {
  override val violations: List<PreconditionFailure.Violation>

  fun clearViolations(): List<PreconditionFailure.Violation>

  /**
   * Each violation carries settable type, subject and description strings, and every one of them
   * has its own clear method returning a nullable String.
   */
  interface MutableViolation : MutableMessage<PreconditionFailure.Violation, MutableViolation>, PreconditionFailure.Violation {
    override var type: String

    override var subject: String

    override var description: String

    fun clearType(): String?

    fun clearSubject(): String?

    fun clearDescription(): String?
  }
}
