/*
 * Mutable view of QuotaFailure and its nested Violation, with an editable violations list and
 * writable subject and description.
 */
package com.daldario.sisyphus.rpc.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.rpc.QuotaFailure

interface MutableQuotaFailure : MutableMessage<QuotaFailure, MutableQuotaFailure>,
    QuotaFailure {
  /**
   * Edited in place, and clearViolations returns a non-null List.
   */
  override val violations: MutableList<QuotaFailure.Violation>

  public fun clearViolations(): List<QuotaFailure.Violation>

  public interface MutableViolation :
      MutableMessage<QuotaFailure.Violation, MutableViolation>,
      QuotaFailure.Violation {
    override var subject: String

    override var description: String

    public fun clearSubject(): String?

    public fun clearDescription(): String?
  }
}
