/*
 * Extends TestResult with setters for its seven single-valued fields and with mutable maps for
 * headers and trailers. Each clear method returns a field to unset and hands back its former
 * content. The single-value clears return nullable types, and the two map clears return a
 * read-only Map.
 */
package com.daldario.sisyphus.test.internal

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.test.TestCase
import com.daldario.sisyphus.test.TestResult
import com.daldario.sisyphus.test.TestStep

/**
 * Mutable counterpart of TestResult. headers and trailers are edited in place.
 */
@Suppress("RedundantNullableReturnType")
public interface MutableTestResult : MutableMessage<TestResult, MutableTestResult>, TestResult {
  override var step: TestStep?

  override var case: TestCase?

  override var method: String

  override var status: Int

  override var message: String

  override var input: Message<*, *>?

  override var output: Message<*, *>?

  override val headers: MutableMap<String, String>

  override val trailers: MutableMap<String, String>

  public fun clearStep(): TestStep?

  public fun clearCase(): TestCase?

  public fun clearMethod(): String?

  public fun clearStatus(): Int?

  public fun clearMessage(): String?

  public fun clearInput(): Message<*, *>?

  public fun clearOutput(): Message<*, *>?

  public fun clearHeaders(): Map<String, String>

  public fun clearTrailers(): Map<String, String>
}
