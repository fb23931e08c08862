/*
 * Declares the writable form of a field description message. kind and cardinality are enum-typed
 * properties with escaped type names, and number, name, typeUrl, oneofIndex, packed, jsonName and
 * defaultValue are non-null settable scalars. options alone stays a read-only list. Each of the
 * ten fields has a matching clear function.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Field
import com.daldario.sisyphus.protobuf.primitives.Field.Cardinality
import com.daldario.sisyphus.protobuf.primitives.Field.Kind
import com.daldario.sisyphus.protobuf.primitives.Option

@Suppress("RedundantNullableReturnType")
public interface MutableField : MutableMessage<Field, MutableField>, Field {
  override var kind: `Kind`

  override var cardinality: `Cardinality`

  override var number: Int

  override var name: String

  override var typeUrl: String

  override var oneofIndex: Int

  override var packed: Boolean

  override val options: List<Option>

  override var jsonName: String

  /**
   * defaultValue is held as a String whatever the field's kind, so any conversion to the kind's
   * own type happens outside this interface.
   */
  override var defaultValue: String

  public fun clearKind(): `Kind`?

  public fun clearCardinality(): `Cardinality`?

  public fun clearNumber(): Int?

  public fun clearName(): String?

  public fun clearTypeUrl(): String?

  public fun clearOneofIndex(): Int?

  public fun clearPacked(): Boolean?

  public fun clearOptions(): List<Option>

  public fun clearJsonName(): String?

  public fun clearDefaultValue(): String?
}
