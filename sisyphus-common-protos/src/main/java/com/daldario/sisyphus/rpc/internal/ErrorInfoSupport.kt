/*
 * Describes the ErrorInfo message type: its fully qualified name, its owning file, a descriptor
 * found by name among that file's message types on first access, and a factory for new mutable
 * instances.
 */
package com.daldario.sisyphus.rpc.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.rpc.ErrorInfo

open class ErrorInfoSupport : MessageSupport<ErrorInfo, MutableErrorInfo>() {
  override val name: String = ".google.rpc.ErrorInfo"

  override val parent: FileSupport = ErrorDetailsMetadata

  override val descriptor: DescriptorProto by lazy { ErrorDetailsMetadata.descriptor.messageType.first { it.name == "ErrorInfo" } }

  @InternalProtoApi
  override fun newMutable(): MutableErrorInfo = ErrorInfoImpl()
}
