/*
 * Registers endpoint.proto metadata and maps google.api.Endpoint to its class, once, on first use
 * of this object.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Endpoint
import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

object EndpointFileMeta : ProtoFileMeta {
  override val name: String = "google/api/endpoint.proto"

  override val descriptor: FileDescriptorProto = readDescriptor()

  /**
   * Runs after descriptor is assigned, because Kotlin runs property initializers and init blocks
   * in declaration order.
   */
  init {
    ProtoTypes.registerFileMeta(this)
    ProtoTypes.registerProtoType("google.api.Endpoint", Endpoint::class)
  }
}
