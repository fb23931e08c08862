/*
 * Singleton metadata for the monitoring proto file: it loads the file descriptor and, on first
 * access, registers itself and both message types with ProtoTypes.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Monitoring
import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

public object MonitoringFileMeta : ProtoFileMeta {
  override val name: String = "google/api/monitoring.proto"

  override val descriptor: FileDescriptorProto = readDescriptor()

  /**
   * The descriptor property is initialised before this block, because initializers and init blocks
   * run in declaration order.
   */
  init {
    ProtoTypes.registerFileMeta(this)
    ProtoTypes.registerProtoType("google.api.Monitoring", Monitoring::class)
    ProtoTypes.registerProtoType(
      "google.api.Monitoring.MonitoringDestination",
      Monitoring.MonitoringDestination::class
    )
  }
}
