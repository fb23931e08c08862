/*
 * Describes the RequestInfo message to the runtime by giving its qualified name, its owning file
 * metadata and its descriptor, and creates empty RequestInfoImpl instances.
 */
package com.daldario.sisyphus.rpc.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.rpc.RequestInfo

open class RequestInfoSupport : MessageSupport<RequestInfo, MutableRequestInfo>() {
  override val name: String
    get() = ".google.rpc.RequestInfo"

  override val parent: FileSupport
    get() = ErrorDetailsMetadata

  override val descriptor: DescriptorProto by lazy {
    // Resolved once on first use, and first throws if the file declares no message type with this
    // name.
    ErrorDetailsMetadata.descriptor.messageType.first { it.name == "RequestInfo" }
  }

  @InternalProtoApi
  override fun newMutable(): MutableRequestInfo {
    return RequestInfoImpl()
  }
}
