/*
 * Describes the Context message to the runtime: its proto name, its owning file ContextMetadata,
 * its descriptor, and a factory that returns new ContextImpl instances.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Context
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class ContextSupport : MessageSupport<Context, MutableContext>() {

  override val name: String
    get() = ".google.api.Context"

  override val parent: FileSupport
    get() = ContextMetadata

  /**
   * Resolved lazily on first access by matching the message type name in the file's descriptor.
   */
  override val descriptor: DescriptorProto by lazy {
    ContextMetadata.descriptor.messageType.first { it.name == "Context" }
  }

  @InternalProtoApi
  override fun newMutable(): MutableContext {
    return ContextImpl()
  }
}
