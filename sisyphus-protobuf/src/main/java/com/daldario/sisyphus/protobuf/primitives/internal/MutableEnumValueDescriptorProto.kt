/*
 * Declares the writable form of an enum value descriptor. name and number are non-null settable
 * scalars, options is a nullable message reference, and each of the three fields has a clear
 * function with a nullable return type.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.EnumValueDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.EnumValueOptions

@Suppress("RedundantNullableReturnType")
public interface MutableEnumValueDescriptorProto : MutableMessage<EnumValueDescriptorProto, MutableEnumValueDescriptorProto>, EnumValueDescriptorProto {
  override var name: String

  override var number: Int

  override var options: EnumValueOptions?

  public fun clearName(): String?

  public fun clearNumber(): Int?

  public fun clearOptions(): EnumValueOptions?
}
