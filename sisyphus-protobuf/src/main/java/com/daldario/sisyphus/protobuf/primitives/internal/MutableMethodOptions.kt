/*
 * Writable view of MethodOptions. The deprecated, idempotencyLevel and features fields are
 * settable, and each field has a matching clear method.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.FeatureSet
import com.daldario.sisyphus.protobuf.primitives.MethodOptions
import com.daldario.sisyphus.protobuf.primitives.UninterpretedOption

/**
 * Mutable counterpart of MethodOptions, usable wherever the read-only type is expected.
 */
@Suppress("RedundantNullableReturnType")
public interface MutableMethodOptions : MutableMessage<MethodOptions, MutableMethodOptions>, MethodOptions {
  override var deprecated: Boolean

  /**
   * Typed by the nested MethodOptions.IdempotencyLevel enum.
   */
  override var idempotencyLevel: MethodOptions.IdempotencyLevel

  /**
   * The uninterpretedOption field just below is declared as a read-only List here rather than as a
   * MutableList.
   */
  override var features: FeatureSet?

  override val uninterpretedOption: List<UninterpretedOption>

  public fun clearDeprecated(): Boolean?

  public fun clearIdempotencyLevel(): MethodOptions.IdempotencyLevel?

  public fun clearFeatures(): FeatureSet?

  public fun clearUninterpretedOption(): List<UninterpretedOption>
}
