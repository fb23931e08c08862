/*
 * Describes MethodPolicy to the protobuf runtime: its fully qualified name, its descriptor found
 * by name in PolicyMetadata's file descriptor, and a factory for empty MethodPolicyImpl instances.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.MethodPolicy
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

public open class MethodPolicySupport : MessageSupport<MethodPolicy, MutableMethodPolicy>() {

  override val name: String
    get() {
      return ".google.api.MethodPolicy"
    }

  /**
   * Cached after the first lookup; first throws if no message type is named MethodPolicy.
   */
  override val descriptor: DescriptorProto by lazy {
    PolicyMetadata.descriptor.messageType.first { it.name == "MethodPolicy" }
  }

  override val parent: FileSupport
    get() {
      return PolicyMetadata
    }

  @InternalProtoApi
  public override fun newMutable(): MutableMethodPolicy {
    return MethodPolicyImpl()
  }
}
