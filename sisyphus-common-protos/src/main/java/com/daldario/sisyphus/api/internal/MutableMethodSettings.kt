/*
 * Writable view of method settings: the selector and the nullable long-running message can be
 * assigned, the auto-populated field names form a list edited in place, and a nested writable
 * long-running view follows the same pattern.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.MethodSettings
import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Duration

interface MutableMethodSettings : MutableMessage<MethodSettings, MutableMethodSettings>, MethodSettings {
  override var selector: String

  override var longRunning: MethodSettings.LongRunning?

  override val autoPopulatedFields: MutableList<String>

  fun clearSelector(): String?

  fun clearLongRunning(): MethodSettings.LongRunning?

  fun clearAutoPopulatedFields(): MutableList<String>

  interface MutableLongRunning : MutableMessage<MethodSettings.LongRunning, MutableLongRunning>,
      MethodSettings.LongRunning {
    // The three delays are nullable Duration messages, while the multiplier is a non-null Float
    // whose clear function still declares Float?.
    override var initialPollDelay: Duration?

    override var pollDelayMultiplier: Float

    override var maxPollDelay: Duration?

    override var totalPollTimeout: Duration?

    fun clearInitialPollDelay(): Duration?

    fun clearPollDelayMultiplier(): Float?

    fun clearMaxPollDelay(): Duration?

    fun clearTotalPollTimeout(): Duration?
  }
}
