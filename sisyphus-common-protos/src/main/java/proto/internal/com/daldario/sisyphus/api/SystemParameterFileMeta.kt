/*
 * Describes the system_parameter proto file as a singleton. Its descriptor is read while the
 * object initializes, before the `init` block runs, because initializers run in declaration order.
 * The `init` block then registers this file and its three message classes with `ProtoTypes` under
 * their full proto names, so lookups by name work only after the object has been touched.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.SystemParameter
import com.daldario.sisyphus.api.SystemParameterRule
import com.daldario.sisyphus.api.SystemParameters
import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

object SystemParameterFileMeta : ProtoFileMeta {
  override val name: String = "google/api/system_parameter.proto"

  override val descriptor: FileDescriptorProto = readDescriptor()

  init {
    ProtoTypes.registerFileMeta(this)
    ProtoTypes.registerProtoType("google.api.SystemParameters", SystemParameters::class)
    ProtoTypes.registerProtoType("google.api.SystemParameterRule", SystemParameterRule::class)
    ProtoTypes.registerProtoType("google.api.SystemParameter", SystemParameter::class)
  }
}
