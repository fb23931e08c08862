/*
 * Makes TestStep writable: name, method and input gain setters, and metadata and asserts become
 * mutable collections. Each field gets a clear method that returns the removed content;
 * TestStepImpl implements all of it.
 */
package com.daldario.sisyphus.test.internal

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.test.TestStep

/**
 * Mutable counterpart of TestStep. metadata and asserts are edited in place.
 */
@Suppress("RedundantNullableReturnType")
public interface MutableTestStep : MutableMessage<TestStep, MutableTestStep>, TestStep {
  override var name: String

  override var method: String

  override var input: Message<*, *>?

  override val metadata: MutableMap<String, String>

  override val asserts: MutableList<String>

  public fun clearName(): String?

  public fun clearMethod(): String?

  public fun clearInput(): Message<*, *>?

  public fun clearMetadata(): Map<String, String>

  public fun clearAsserts(): List<String>
}
