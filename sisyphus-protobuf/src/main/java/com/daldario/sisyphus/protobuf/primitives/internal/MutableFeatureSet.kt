/*
 * Declares a writable view of FeatureSet by extending both the read-only FeatureSet and
 * MutableMessage typed on the FeatureSet and MutableFeatureSet pair. Each feature is redeclared as
 * a var so that implementations expose a setter. Each feature is also paired with a clear method
 * whose result type is that feature's enum made nullable.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.FeatureSet
import com.daldario.sisyphus.protobuf.primitives.FeatureSet.EnumType
import com.daldario.sisyphus.protobuf.primitives.FeatureSet.FieldPresence
import com.daldario.sisyphus.protobuf.primitives.FeatureSet.JsonFormat
import com.daldario.sisyphus.protobuf.primitives.FeatureSet.MessageEncoding
import com.daldario.sisyphus.protobuf.primitives.FeatureSet.RepeatedFieldEncoding
import com.daldario.sisyphus.protobuf.primitives.FeatureSet.Utf8Validation

/**
 * Mutable counterpart of FeatureSet. All six features are non-null enum properties. Only their
 * clear methods use nullable return types.
 */
@Suppress("RedundantNullableReturnType")
public interface MutableFeatureSet : MutableMessage<FeatureSet, MutableFeatureSet>, FeatureSet {
  /**
   * Overriding the inherited property as a var adds a setter and keeps the getter type, so a
   * MutableFeatureSet used as a plain FeatureSet exposes only the getter.
   */
  override var fieldPresence: `FieldPresence`

  override var enumType: `EnumType`

  override var repeatedFieldEncoding: `RepeatedFieldEncoding`

  override var utf8Validation: `Utf8Validation`

  override var messageEncoding: `MessageEncoding`

  override var jsonFormat: `JsonFormat`

  public fun clearFieldPresence(): `FieldPresence`?

  public fun clearEnumType(): `EnumType`?

  public fun clearRepeatedFieldEncoding(): `RepeatedFieldEncoding`?

  public fun clearUtf8Validation(): `Utf8Validation`?

  public fun clearMessageEncoding(): `MessageEncoding`?

  public fun clearJsonFormat(): `JsonFormat`?
}
