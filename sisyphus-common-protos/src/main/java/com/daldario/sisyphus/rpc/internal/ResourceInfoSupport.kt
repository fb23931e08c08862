/*
 * Describes the ResourceInfo message type to the runtime: its qualified name, its parent file, its
 * descriptor and a factory for new mutable instances.
 */
package com.daldario.sisyphus.rpc.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.rpc.ResourceInfo

open class ResourceInfoSupport : MessageSupport<ResourceInfo, MutableResourceInfo>() {
  override val name: String
    get() = ".google.rpc.ResourceInfo"

  override val parent: FileSupport
    get() = ErrorDetailsMetadata

  /**
   * Found once, on first access, by name among the file's message types; first throws if no entry
   * is named ResourceInfo.
   */
  override val descriptor: DescriptorProto by lazy { ErrorDetailsMetadata.descriptor.messageType.first { it.name == "ResourceInfo" } }

  @InternalProtoApi
  override fun newMutable(): MutableResourceInfo = ResourceInfoImpl()
}
