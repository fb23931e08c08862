/*
 * Supplies runtime metadata for the google.protobuf.FieldOptions message: its full name, the file
 * that owns it, its descriptor, a factory for mutable instances and the support objects of its
 * nested types. Each descriptor is found by matching a simple name one level up, running from the
 * DescriptorMetadata file descriptor to FieldOptions and then to a nested enum or message. Every
 * nested support reports FieldOptions.Companion as its parent, and children() returns the nested
 * supports so a caller can walk downward.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.FieldOptions

open class FieldOptionsSupport : MessageSupport<FieldOptions, MutableFieldOptions>() {
  override val name: String
    get() = ".google.protobuf.FieldOptions"

  override val parent: FileSupport
    get() = DescriptorMetadata

  /**
   * Computed on first read and then cached; first throws NoSuchElementException if the file
   * descriptor has no message with this simple name.
   */
  override val descriptor: DescriptorProto by lazy {
      DescriptorMetadata.descriptor.messageType.first { it.name == "FieldOptions" }
  }

  @InternalProtoApi
  override fun newMutable(): MutableFieldOptions {
      // Each call returns a new, empty FieldOptionsImpl.
      return FieldOptionsImpl()
  }

  abstract class CTypeSupport : EnumSupport<FieldOptions.CType>() {
    override val name: String
      get() = ".google.protobuf.FieldOptions.CType"

    override val parent: FieldOptions.Companion
      get() = FieldOptions.Companion

    /**
     * Searched in the enumType list of FieldOptions' descriptor rather than the file's, because
     * CType is declared inside the message.
     */
    override val descriptor: EnumDescriptorProto by lazy {
        FieldOptions.descriptor.enumType.first { it.name == "CType" }
    }

    /**
     * Enum.values() builds a fresh array on each call, so a caller that changes it affects no one
     * else.
     */
    override fun values(): Array<FieldOptions.CType> {
        return FieldOptions.CType.values()
    }
  }

  abstract class JSTypeSupport : EnumSupport<FieldOptions.JSType>() {
    override val name: String
      get() = ".google.protobuf.FieldOptions.JSType"

    override val parent: FieldOptions.Companion
      get() = FieldOptions.Companion

    override val descriptor: EnumDescriptorProto by lazy {
        FieldOptions.descriptor.enumType.first { it.name == "JSType" }
    }

    override fun values(): Array<FieldOptions.JSType> {
        return FieldOptions.JSType.values()
    }
  }

  abstract class OptionRetentionSupport : EnumSupport<FieldOptions.OptionRetention>() {
    override val name: String
      get() = ".google.protobuf.FieldOptions.OptionRetention"

    override val parent: FieldOptions.Companion
      get() = FieldOptions.Companion

    override val descriptor: EnumDescriptorProto by lazy {
        FieldOptions.descriptor.enumType.first { it.name == "OptionRetention" }
    }

    override fun values(): Array<FieldOptions.OptionRetention> {
        return FieldOptions.OptionRetention.values()
    }
  }

  abstract class OptionTargetTypeSupport : EnumSupport<FieldOptions.OptionTargetType>() {
    override val name: String
      get() = ".google.protobuf.FieldOptions.OptionTargetType"

    override val parent: FieldOptions.Companion
      get() = FieldOptions.Companion

    override val descriptor: EnumDescriptorProto by lazy {
        FieldOptions.descriptor.enumType.first { it.name == "OptionTargetType" }
    }

    override fun values(): Array<FieldOptions.OptionTargetType> {
        return FieldOptions.OptionTargetType.values()
    }
  }

  open class EditionDefaultSupport : MessageSupport<FieldOptions.EditionDefault, MutableFieldOptions.MutableEditionDefault>() {
    override val name: String
      get() = ".google.protobuf.FieldOptions.EditionDefault"

    override val parent: FieldOptions.Companion
      get() = FieldOptions.Companion

    override val descriptor: DescriptorProto by lazy {
        // Searched in nestedType rather than enumType, since EditionDefault is a message nested in
        // FieldOptions.
        FieldOptions.descriptor.nestedType.first { it.name == "EditionDefault" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableFieldOptions.MutableEditionDefault {
        return FieldOptionsImpl.EditionDefaultImpl()
    }
  }

  override fun children(): Array<ProtoSupport<*>> {
        // Lists the nested message first and then the four enums, all typed as ProtoSupport so
        // messages and enums are handled alike.
        return arrayOf(FieldOptions.EditionDefault, FieldOptions.CType, FieldOptions.JSType, FieldOptions.OptionRetention, FieldOptions.OptionTargetType)
    }
}
