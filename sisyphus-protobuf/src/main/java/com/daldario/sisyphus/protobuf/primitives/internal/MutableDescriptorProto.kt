/*
 * Declares the mutable side of DescriptorProto together with nested mutable interfaces for its
 * ExtensionRange and ReservedRange messages. Singular fields become var properties, and every
 * field gets a clear function. Singular clears return nullable values and repeated clears return a
 * non-null List.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.ExtensionRangeOptions
import com.daldario.sisyphus.protobuf.primitives.FieldDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.MessageOptions
import com.daldario.sisyphus.protobuf.primitives.OneofDescriptorProto

/**
 * Mutable counterpart of DescriptorProto, usable wherever the read-only type is expected.
 */
@Suppress("RedundantNullableReturnType")
public interface MutableDescriptorProto : MutableMessage<DescriptorProto, MutableDescriptorProto>, DescriptorProto {
  /**
   * Each member has a matching clear function with a nullable return; options is a nullable
   * message property.
   */
  public interface MutableExtensionRange : MutableMessage<DescriptorProto.ExtensionRange, MutableDescriptorProto.MutableExtensionRange>, DescriptorProto.ExtensionRange {
    override var start: Int

    override var end: Int

    override var options: ExtensionRangeOptions?

    public fun clearStart(): Int?

    public fun clearEnd(): Int?

    public fun clearOptions(): ExtensionRangeOptions?
  }

  /**
   * Carries only the start and end bounds, each writable and each with its own clear function.
   */
  public interface MutableReservedRange : MutableMessage<DescriptorProto.ReservedRange, MutableDescriptorProto.MutableReservedRange>, DescriptorProto.ReservedRange {
    override var start: Int

    override var end: Int

    public fun clearStart(): Int?

    public fun clearEnd(): Int?
  }

  override var name: String

  /**
   * Unlike the repeated fields of MutableApi, these are typed as read-only List. Through this
   * interface, elements cannot be added, and only the clear functions change the lists.
   */
  override val field: List<FieldDescriptorProto>

  override val extension: List<FieldDescriptorProto>

  override val nestedType: List<DescriptorProto>

  override val enumType: List<EnumDescriptorProto>

  override val extensionRange: List<DescriptorProto.ExtensionRange>

  override val oneofDecl: List<OneofDescriptorProto>

  override var options: MessageOptions?

  override val reservedRange: List<DescriptorProto.ReservedRange>

  override val reservedName: List<String>

  /**
   * Returns String? like the other singular clears, while the repeated clears below return a
   * non-null List.
   */
  public fun clearName(): String?

  public fun clearField(): List<FieldDescriptorProto>

  public fun clearExtension(): List<FieldDescriptorProto>

  public fun clearNestedType(): List<DescriptorProto>

  public fun clearEnumType(): List<EnumDescriptorProto>

  public fun clearExtensionRange(): List<DescriptorProto.ExtensionRange>

  public fun clearOneofDecl(): List<OneofDescriptorProto>

  public fun clearOptions(): MessageOptions?

  public fun clearReservedRange(): List<DescriptorProto.ReservedRange>

  public fun clearReservedName(): List<String>
}
