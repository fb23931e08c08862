/*
 * Describes the MonitoredResource message to the runtime by giving its proto name, its file
 * support and a factory for a new MonitoredResourceImpl.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.MonitoredResource
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class MonitoredResourceSupport : MessageSupport<MonitoredResource, MutableMonitoredResource>() {
  override val name: String = ".google.api.MonitoredResource"

  override val parent: FileSupport
    get() = MonitoredResourceMetadata

  /**
   * Resolved lazily from the same file descriptor that the metadata message uses, matching on the
   * name MonitoredResource; first throws when nothing matches.
   */
  override val descriptor: DescriptorProto by lazy {
    MonitoredResourceMetadata.descriptor.messageType.first { it.name == "MonitoredResource" }
  }

  @InternalProtoApi
  override fun newMutable(): MutableMonitoredResource = MonitoredResourceImpl()
}
