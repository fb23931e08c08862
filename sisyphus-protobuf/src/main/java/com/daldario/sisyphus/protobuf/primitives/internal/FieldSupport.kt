/*
 * Supplies runtime metadata for the google.protobuf.Field message, with TypeMetadata as its owning
 * file. The message descriptor is found by name in that file's descriptor. The nested Kind and
 * Cardinality enum descriptors are then found inside the Field descriptor. children() returns the
 * supports of those two enums.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.Field

open class FieldSupport : MessageSupport<Field, MutableField>() {
  override val name: String
    get() = ".google.protobuf.Field"

  override val parent: FileSupport
    get() = TypeMetadata

  override val descriptor: DescriptorProto by lazy {
      // Cached after the first read; first throws NoSuchElementException if no message named Field
      // is present.
      TypeMetadata.descriptor.messageType.first { it.name == "Field" }
  }

  @InternalProtoApi
  override fun newMutable(): MutableField {
      return FieldImpl()
  }

  abstract class KindSupport : EnumSupport<Field.Kind>() {
    override val name: String
      get() = ".google.protobuf.Field.Kind"

    override val parent: Field.Companion
      get() = Field.Companion

    override val descriptor: EnumDescriptorProto by lazy {
        // Read from Field's own enumType list, because Kind is declared inside the message rather
        // than at file level.
        Field.Companion.descriptor.enumType.first { it.name == "Kind" }
    }

    override fun values(): Array<Field.Kind> {
        return Field.Kind.values()
    }
  }

  abstract class CardinalitySupport : EnumSupport<Field.Cardinality>() {
    override val name: String
      get() = ".google.protobuf.Field.Cardinality"

    override val parent: Field.Companion
      get() = Field.Companion

    override val descriptor: EnumDescriptorProto by lazy {
        Field.Companion.descriptor.enumType.first { it.name == "Cardinality" }
    }

    override fun values(): Array<Field.Cardinality> {
        return Field.Cardinality.values()
    }
  }

  override fun children(): Array<ProtoSupport<*>> {
        // Only enums appear here, since this support declares no nested message.
        return arrayOf(Field.Kind, Field.Cardinality)
    }
}
