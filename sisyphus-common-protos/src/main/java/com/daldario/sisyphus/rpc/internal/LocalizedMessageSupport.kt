/*
 * Describes LocalizedMessage to the protobuf runtime. It gives the fully qualified proto name, the
 * owning file support ErrorDetailsMetadata, the message descriptor and a factory for mutable
 * instances.
 */
package com.daldario.sisyphus.rpc.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.rpc.LocalizedMessage

open class LocalizedMessageSupport : MessageSupport<LocalizedMessage, MutableLocalizedMessage>() {
  public override val name: String
      get() = ".google.rpc.LocalizedMessage"

  public override val parent: FileSupport
      get() = ErrorDetailsMetadata

  /**
   * Looked up once, on first access, by name among the file's message types. first throws
   * NoSuchElementException if no type has that name.
   */
  public override val descriptor: DescriptorProto by lazy { ErrorDetailsMetadata.descriptor.messageType.first { it.name == "LocalizedMessage" } }

  @InternalProtoApi
  public override fun newMutable(): MutableLocalizedMessage = LocalizedMessageImpl()
}
