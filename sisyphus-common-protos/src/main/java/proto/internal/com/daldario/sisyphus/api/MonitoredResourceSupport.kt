/*
 * Base for the MonitoredResource support object: it finds the message descriptor and creates
 * instances as MonitoredResourceImpl, optionally running a block on the mutable form first.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.MonitoredResource
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

abstract class MonitoredResourceSupport :
  ProtoSupport<MonitoredResource, MutableMonitoredResource>(
    "google.api.MonitoredResource"
  ) {
  /**
   * The descriptor is lazy, so the file metadata is read only on first use, and first throws if no
   * message type has this name.
   */
  override val descriptor: DescriptorProto by lazy {
    MonitoredResourceFileMeta.descriptor.messageType.first {
      it.name ==
        "MonitoredResource"
    }
  }

  @InternalProtoApi
  override fun newMutable(): MutableMonitoredResource = MonitoredResourceImpl()

  operator fun invoke(): MonitoredResource = newMutable()
  inline operator fun invoke(block: MutableMonitoredResource.() -> Unit):
    MonitoredResource = newMutable().also(block)
}
