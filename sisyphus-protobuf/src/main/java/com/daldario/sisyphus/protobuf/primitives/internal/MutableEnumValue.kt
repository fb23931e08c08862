/*
 * Declares the writable form of an enum value message with a name, a number and a read-only list
 * of Option entries. The scalars become settable properties, and every field has a clear function
 * declared alongside it.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.EnumValue
import com.daldario.sisyphus.protobuf.primitives.Option

@Suppress("RedundantNullableReturnType")
public interface MutableEnumValue : MutableMessage<EnumValue, MutableEnumValue>, EnumValue {
  override var name: String

  override var number: Int

  override val options: List<Option>

  public fun clearName(): String?

  public fun clearNumber(): Int?

  public fun clearOptions(): List<Option>
}
