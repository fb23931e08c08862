/*
 * Describes the metadata message to the runtime by giving its fully qualified proto name, the file
 * support it belongs to, and a factory that returns a new MonitoredResourceMetadataImpl.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class MonitoredResourceMetadataSupport : MessageSupport<com.daldario.sisyphus.api.MonitoredResourceMetadata, MutableMonitoredResourceMetadata>() {
  override val name: String = ".google.api.MonitoredResourceMetadata"

  override val parent: FileSupport
    get() = MonitoredResourceMetadata

  /**
   * Found on first use by scanning the file descriptor's message types; first throws if no type
   * has this name.
   */
  override val descriptor: DescriptorProto by lazy {
    MonitoredResourceMetadata.descriptor.messageType.first { it.name == "MonitoredResourceMetadata" }
  }

  @InternalProtoApi
  override fun newMutable(): MutableMonitoredResourceMetadata = MonitoredResourceMetadataImpl()
}
