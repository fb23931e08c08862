/*
 * Supplies Color's message metadata: it finds the DescriptorProto by name in ColorMetadata's file
 * descriptor, names ColorMetadata as parent and creates ColorImpl instances.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.type.Color

public open class ColorSupport : MessageSupport<Color, MutableColor>() {
  override val descriptor: DescriptorProto by lazy {
    // Because this is lazy, the lookup runs only when Color's descriptor is first needed, and
    // first throws if no message is named Color.
    ColorMetadata.descriptor.messageType.first { it.name == "Color" }
  }

  public override val name: String = ".google.type.Color"

  public override val parent: FileSupport
    get() = ColorMetadata

  @InternalProtoApi
  public override fun newMutable(): MutableColor = ColorImpl()
}
