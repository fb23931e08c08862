/*
 * Describes the MessageOptions message to the runtime by giving its fully qualified name and the
 * descriptor file metadata that owns it, and by creating empty mutable instances.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.MessageOptions

/**
 * The [MessageSupport] for [MessageOptions].
 *
 * Message Options
 */
open class MessageOptionsSupport : MessageSupport<MessageOptions, MutableMessageOptions>() {

  override val name: String
    get() = ".google.protobuf.MessageOptions"

  override val parent: FileSupport
    get() = DescriptorMetadata

  /**
   * Looked up lazily by name among the descriptor file's message types; first throws if the name
   * is absent.
   */
  override val descriptor: DescriptorProto by lazy {
    DescriptorMetadata.descriptor.messageType.first { it.name == "MessageOptions" }
  }

  @InternalProtoApi
  override fun newMutable(): MutableMessageOptions = MessageOptionsImpl()
}
