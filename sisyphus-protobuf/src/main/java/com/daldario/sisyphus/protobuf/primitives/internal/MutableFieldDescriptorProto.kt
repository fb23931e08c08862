/*
 * Declares the writable form of FieldDescriptorProto by extending both the read-only type and
 * MutableMessage typed on the pair, so one object can be read through either view. Every field is
 * redeclared as a var and matched by a clear method named after it.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.FieldDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.FieldDescriptorProto.Label
import com.daldario.sisyphus.protobuf.primitives.FieldDescriptorProto.Type
import com.daldario.sisyphus.protobuf.primitives.FieldOptions

/**
 * Mutable counterpart of FieldDescriptorProto. options is the only nullable property. The other
 * ten are non-null, yet every clear method returns a nullable value.
 */
@Suppress("RedundantNullableReturnType")
public interface MutableFieldDescriptorProto : MutableMessage<FieldDescriptorProto, MutableFieldDescriptorProto>, FieldDescriptorProto {
  override var name: String

  override var number: Int

  override var label: `Label`

  override var type: `Type`

  override var typeName: String

  override var extendee: String

  override var defaultValue: String

  override var oneofIndex: Int

  override var jsonName: String

  /**
   * The type allows null to be assigned here, while the compiler rejects null for the other vars.
   */
  override var options: FieldOptions?

  override var proto3Optional: Boolean

  /**
   * Each clear method returns its property's type made nullable, and this includes clearOptions,
   * whose property is already nullable.
   */
  public fun clearName(): String?

  public fun clearNumber(): Int?

  public fun clearLabel(): `Label`?

  public fun clearType(): `Type`?

  public fun clearTypeName(): String?

  public fun clearExtendee(): String?

  public fun clearDefaultValue(): String?

  public fun clearOneofIndex(): Int?

  public fun clearJsonName(): String?

  public fun clearOptions(): FieldOptions?

  public fun clearProto3Optional(): Boolean?
}
