/*
 * Describes the int64 wrapper message to the runtime by giving its fully qualified name and the
 * file metadata that owns it, and by creating empty mutable instances.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.Int64Value

/**
 * The [MessageSupport] for [Int64Value].
 *
 * Wrapper message for `int64`.
 */
open class Int64ValueSupport : MessageSupport<Int64Value, MutableInt64Value>() {

  override val name: String
    get() = ".google.protobuf.Int64Value"

  override val parent: FileSupport
    get() = WrappersMetadata

  /**
   * Found on first access by searching the owning file's message types by name; first throws if no
   * entry matches.
   */
  override val descriptor: DescriptorProto by lazy {
    WrappersMetadata.descriptor.messageType.first { it.name == "Int64Value" }
  }

  @InternalProtoApi
  override fun newMutable(): MutableInt64Value = Int64ValueImpl()
}
