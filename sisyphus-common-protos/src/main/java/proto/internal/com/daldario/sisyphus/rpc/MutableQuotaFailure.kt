/*
 * Writable counterpart of QuotaFailure: the violations list has no setter here and is emptied
 * through clearViolations.
 */
package proto.internal.com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.rpc.QuotaFailure

interface MutableQuotaFailure : MutableMessage<QuotaFailure, MutableQuotaFailure>, QuotaFailure {
  override val violations: List<QuotaFailure.Violation>

  fun clearViolations(): List<QuotaFailure.Violation>

  /**
   * Nested violations hold settable subject and description strings, each with a clear method
   * returning a nullable String.
   */
  interface MutableViolation : MutableMessage<QuotaFailure.Violation, MutableViolation>, QuotaFailure.Violation {
    override var subject: String

    override var description: String

    fun clearSubject(): String?

    fun clearDescription(): String?
  }
}
