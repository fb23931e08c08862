/*
 * Describes the ListValue message to the runtime by giving its fully qualified name and the struct
 * file metadata that owns it, and by creating empty mutable list instances.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.ListValue

/**
 * The [MessageSupport] for [ListValue].
 *
 * `ListValue` is a wrapper around a repeated field of values.
 */
open class ListValueSupport : MessageSupport<ListValue, MutableListValue>() {

  override val name: String
    get() = ".google.protobuf.ListValue"

  override val parent: FileSupport
    get() = StructMetadata

  /**
   * Resolved once, on first use, by matching the name among the struct file's message types; first
   * throws if none matches.
   */
  override val descriptor: DescriptorProto by lazy {
    StructMetadata.descriptor.messageType.first { it.name == "ListValue" }
  }

  @InternalProtoApi
  override fun newMutable(): MutableListValue = ListValueImpl()
}
