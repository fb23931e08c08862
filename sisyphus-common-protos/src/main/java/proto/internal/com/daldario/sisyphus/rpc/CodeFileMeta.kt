/*
 * Holds the parsed descriptor for code.proto. When the object is first initialised, it registers
 * itself and maps the google.rpc.Code type name to the Code class.
 */
package proto.internal.com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.rpc.Code

public object CodeFileMeta : ProtoFileMeta {
  public override val descriptor: FileDescriptorProto

  init {
    // Assigned before registration, because registration receives this object.
    descriptor = readDescriptor()
    ProtoTypes.registerFileMeta(this)
    ProtoTypes.registerProtoType("google.rpc.Code", Code::class)
  }

  public override val name: String get() = "google/rpc/code.proto"
}
