/*
 * Adds write access on top of TestCase: name gains a setter, and the three collections become
 * mutable. Each clear method removes a field and returns what it held, as a nullable String or as
 * a plain Map or List.
 */
package com.daldario.sisyphus.test.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.test.TestCase
import com.daldario.sisyphus.test.TestStep

/**
 * Mutable counterpart of TestCase. metadata, steps and asserts are edited in place.
 */
@Suppress("RedundantNullableReturnType")
public interface MutableTestCase : MutableMessage<TestCase, MutableTestCase>, TestCase {
  override var name: String

  override val metadata: MutableMap<String, String>

  override val steps: MutableList<TestStep>

  override val asserts: MutableList<String>

  public fun clearName(): String?

  public fun clearMetadata(): Map<String, String>

  public fun clearSteps(): List<TestStep>

  public fun clearAsserts(): List<String>
}
