/*
 * Describes the .grpc.reflection.v1.ListServiceResponse message type to the protobuf runtime,
 * giving its full name, its owning ReflectionMetadata file, its lazily found descriptor and a
 * factory for empty ListServiceResponseImpl instances.
 */
package com.daldario.sisyphus.starter.grpc.support.reflection.v1.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.starter.grpc.support.reflection.v1.ListServiceResponse

public open class ListServiceResponseSupport : MessageSupport<ListServiceResponse,
    MutableListServiceResponse>() {
  public override val name: String
    get() = ".grpc.reflection.v1.ListServiceResponse"

  public override val parent: FileSupport
    get() = ReflectionMetadata

  /**
   * Found on first use; first throws NoSuchElementException if no message type is named
   * ListServiceResponse.
   */
  public override val descriptor: DescriptorProto by lazy { ReflectionMetadata.descriptor.messageType.first {
      it.name == "ListServiceResponse" } }

  @InternalProtoApi
  public override fun newMutable(): MutableListServiceResponse = ListServiceResponseImpl()
}
