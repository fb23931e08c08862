/*
 * Describes the .grpc.reflection.v1.ExtensionRequest message type to the protobuf runtime, giving
 * its full name, the file metadata that owns it, its descriptor and a factory for empty mutable
 * instances.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.ExtensionRequest

public open class ExtensionRequestSupport : MessageSupport<ExtensionRequest, MutableExtensionRequest>() {
  public override val name: String
    get() = ".grpc.reflection.v1.ExtensionRequest"

  public override val parent: FileSupport
    get() = ReflectionMetadata

  /**
   * Resolved once, on first access, by scanning the file's message types; first throws
   * NoSuchElementException if none is named ExtensionRequest.
   */
  public override val descriptor: DescriptorProto by lazy { ReflectionMetadata.descriptor.messageType.first {
      it.name == "ExtensionRequest" } }

  @InternalProtoApi
  public override fun newMutable(): MutableExtensionRequest = ExtensionRequestImpl()
}
