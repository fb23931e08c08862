/*
 * Describes the v1alpha FileDescriptorResponse message type: its fully qualified name, the file it
 * belongs to (ReflectionMetadata), its descriptor looked up in that file, and a factory for new
 * mutable instances. The name and parent getters return constants on every call, while the
 * descriptor lookup runs only once.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.starter.grpc.support.reflection.v1alpha.FileDescriptorResponse

public open class FileDescriptorResponseSupport : MessageSupport<FileDescriptorResponse,
    MutableFileDescriptorResponse>() {
  public override val name: String
    get() = ".grpc.reflection.v1alpha.FileDescriptorResponse"

  public override val parent: FileSupport
    get() = ReflectionMetadata

  /**
   * Resolved on first use by finding the message type named "FileDescriptorResponse" in
   * ReflectionMetadata's descriptor; first throws NoSuchElementException if no type matches.
   */
  public override val descriptor: DescriptorProto by lazy { ReflectionMetadata.descriptor.messageType.first {
      it.name == "FileDescriptorResponse" } }

  /**
   * Each call returns a new, empty FileDescriptorResponseImpl, typed as the mutable interface, so
   * callers never share state through it.
   */
  @InternalProtoApi
  public override fun newMutable(): MutableFileDescriptorResponse = FileDescriptorResponseImpl()
}
