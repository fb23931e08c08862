/*
 * Describes the ContextRule message to the runtime: its fully qualified proto name, its owning
 * file ContextMetadata, its descriptor, and a factory for new ContextRuleImpl instances.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.ContextRule
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class ContextRuleSupport : MessageSupport<ContextRule, MutableContextRule>() {

  override val name: String
    get() = ".google.api.ContextRule"

  override val parent: FileSupport
    get() = ContextMetadata

  /**
   * Looked up by name in the file descriptor on first access. first throws NoSuchElementException
   * if no message type matches.
   */
  override val descriptor: DescriptorProto by lazy {
    ContextMetadata.descriptor.messageType.first { it.name == "ContextRule" }
  }

  @InternalProtoApi
  override fun newMutable(): MutableContextRule {
    return ContextRuleImpl()
  }
}
