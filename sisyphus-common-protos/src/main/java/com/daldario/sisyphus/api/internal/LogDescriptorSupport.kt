/*
 * Supplies the type metadata for LogDescriptor messages and creates their mutable instances,
 * resolving the descriptor lazily from the message types of LogMetadata.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.LogDescriptor
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class LogDescriptorSupport : MessageSupport<LogDescriptor, MutableLogDescriptor>() {
  /**
   * Fully qualified proto type name, written with a leading dot.
   */
  override val name: String = ".google.api.LogDescriptor"

  override val parent: FileSupport
    get() = LogMetadata

  /**
   * Found by simple name on first use. first() throws if no message type matches.
   */
  override val descriptor: DescriptorProto by lazy {
    LogMetadata.descriptor.messageType.first { it.name == "LogDescriptor" }
  }

  @InternalProtoApi
  override fun newMutable(): MutableLogDescriptor {
    // Each call returns a new, empty instance with no fields marked present.
    return LogDescriptorImpl()
  }
}
