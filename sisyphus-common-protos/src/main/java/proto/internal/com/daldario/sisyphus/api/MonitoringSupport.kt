/*
 * Base for the support objects of Monitoring and its nested MonitoringDestination message. Each
 * resolves its descriptor lazily: the outer one from MonitoringFileMeta, and the nested one from
 * the outer message's nested types. Each creates instances from the matching Impl class,
 * optionally running a configuration block on the mutable form before returning it as the
 * read-only type.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Monitoring
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

abstract class MonitoringSupport :
  ProtoSupport<Monitoring, MutableMonitoring>("google.api.Monitoring") {
  override val descriptor: DescriptorProto by lazy {
    MonitoringFileMeta.descriptor.messageType.first { it.name == "Monitoring" }
  }

  @InternalProtoApi
  override fun newMutable(): MutableMonitoring = MonitoringImpl()

  operator fun invoke(): Monitoring = newMutable()
  inline operator fun invoke(block: MutableMonitoring.() -> Unit): Monitoring = newMutable().also(block)

  abstract class MonitoringDestinationSupport :
    ProtoSupport<Monitoring.MonitoringDestination,
    MutableMonitoring.MutableMonitoringDestination>("google.api.Monitoring.MonitoringDestination") {
    override val descriptor: DescriptorProto by lazy {
      // This reads Monitoring.descriptor, so the outer descriptor is resolved first, and first
      // throws if no nested type has this name.
      Monitoring.descriptor.nestedType.first { it.name == "MonitoringDestination" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableMonitoring.MutableMonitoringDestination =
      MonitoringImpl.MonitoringDestinationImpl()

    operator fun invoke(): Monitoring.MonitoringDestination = newMutable()
    inline operator fun invoke(block: MutableMonitoring.MutableMonitoringDestination.() -> Unit):
      Monitoring.MonitoringDestination = newMutable().also(block)
  }
}
