/*
 * Describes google/api/client.proto. On first access of the object, it registers the file with
 * ProtoTypes and attaches the client option extensions to MethodOptions and ServiceOptions; no
 * message types are registered here.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.MethodOptionsExtensionsInClient
import com.daldario.sisyphus.api.ServiceOptionsExtensionsInClient
import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.MethodOptions
import com.daldario.sisyphus.protobuf.primitives.ServiceOptions

public object ClientFileMeta : ProtoFileMeta {
  override val name: String = "google/api/client.proto"

  /**
   * This is set before the init block runs, because Kotlin runs initializers in declaration order.
   */
  override val descriptor: FileDescriptorProto = readDescriptor()

  init {
    ProtoTypes.registerFileMeta(this)
    MethodOptions.registerExtension(MethodOptionsExtensionsInClient)
    ServiceOptions.registerExtension(ServiceOptionsExtensionsInClient)
  }
}
