/*
 * Registers the log_severity proto file and maps its LogSeverity type name to the Kotlin class
 * when the object is first loaded.
 */
package proto.internal.com.daldario.sisyphus.logging.type

import com.daldario.sisyphus.logging.type.LogSeverity
import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

public object LogSeverityFileMeta : ProtoFileMeta {
  public override val name: String = "google/logging/type/log_severity.proto"

  public override val descriptor: FileDescriptorProto = readDescriptor()

  /**
   * Initializers and init blocks run in textual order, so descriptor has already been read by the
   * time registration happens.
   */
  init {
    ProtoTypes.registerFileMeta(this)
    ProtoTypes.registerProtoType("google.logging.type.LogSeverity", LogSeverity::class)
  }
}
