/*
 * Mutable view of PreconditionFailure and its nested Violation. It has an editable violations list
 * and writable type, subject and description strings.
 */
package com.daldario.sisyphus.rpc.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.rpc.PreconditionFailure

interface MutablePreconditionFailure :
    MutableMessage<PreconditionFailure, MutablePreconditionFailure>,
    PreconditionFailure {
  override val violations: MutableList<PreconditionFailure.Violation>

  /**
   * Clearing the list returns a non-null List, while the Violation string fields clear to nullable
   * results.
   */
  public fun clearViolations(): List<PreconditionFailure.Violation>

  public interface MutableViolation :
      MutableMessage<PreconditionFailure.Violation, MutableViolation>,
      PreconditionFailure.Violation {
    override var type: String

    override var subject: String

    override var description: String

    public fun clearType(): String?

    public fun clearSubject(): String?

    public fun clearDescription(): String?
  }
}
