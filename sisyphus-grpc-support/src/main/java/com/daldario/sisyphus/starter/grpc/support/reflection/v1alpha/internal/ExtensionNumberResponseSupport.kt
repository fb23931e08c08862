/*
 * Describes the ExtensionNumberResponse message type to the runtime: its fully qualified name, its
 * owning file ReflectionMetadata, its descriptor, and a factory for empty mutable instances.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.ExtensionNumberResponse

public open class ExtensionNumberResponseSupport : MessageSupport<ExtensionNumberResponse, MutableExtensionNumberResponse>() {
  public override val name: String
    get() = ".grpc.reflection.v1alpha.ExtensionNumberResponse"

  public override val parent: FileSupport
    get() = ReflectionMetadata

  /**
   * Resolved on first access by matching the simple name among the file's message types, and first
   * throws if no such entry exists.
   */
  public override val descriptor: DescriptorProto by lazy {
    ReflectionMetadata.descriptor.messageType.first { it -> it.name == "ExtensionNumberResponse" }
  }

  @InternalProtoApi
  override fun newMutable(): MutableExtensionNumberResponse {
    return ExtensionNumberResponseImpl()
  }
}
