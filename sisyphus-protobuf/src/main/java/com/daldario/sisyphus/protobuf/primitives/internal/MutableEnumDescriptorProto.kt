/*
 * Declares the writable form of an enum descriptor message. Each field of the read-only
 * EnumDescriptorProto is reopened as a settable property, and each field gets a clear function. It
 * extends MutableMessage, parameterised with the read-only and mutable types, so one instance
 * serves both views. Its repeated fields stay read-only lists, and their clear functions are the
 * only list operations declared here.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto.EnumReservedRange
import com.daldario.sisyphus.protobuf.primitives.EnumOptions
import com.daldario.sisyphus.protobuf.primitives.EnumValueDescriptorProto

@Suppress("RedundantNullableReturnType")
public interface MutableEnumDescriptorProto : MutableMessage<EnumDescriptorProto, MutableEnumDescriptorProto>, EnumDescriptorProto {
  /**
   * Writable form of a reserved range, nested so that it pairs with the nested read-only
   * EnumReservedRange. start and end are plain Int values set independently, and nothing here
   * checks their order.
   */
  public interface MutableEnumReservedRange : MutableMessage<EnumReservedRange, MutableEnumReservedRange>, EnumReservedRange {
    override var start: Int

    override var end: Int

    public fun clearStart(): Int?

    public fun clearEnd(): Int?
  }

  override var name: String

  override val value: List<EnumValueDescriptorProto>

  override var options: EnumOptions?

  override val reservedRange: List<EnumReservedRange>

  override val reservedName: List<String>

  public fun clearName(): String?

  public fun clearValue(): List<EnumValueDescriptorProto>

  public fun clearOptions(): EnumOptions?

  public fun clearReservedRange(): List<EnumReservedRange>

  public fun clearReservedName(): List<String>
}
