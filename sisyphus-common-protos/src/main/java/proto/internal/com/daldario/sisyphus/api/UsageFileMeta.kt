/*
 * Describes google/api/usage.proto. When the object is first initialized, it registers itself and
 * maps the Usage and UsageRule type names to their Kotlin classes in ProtoTypes.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Usage
import com.daldario.sisyphus.api.UsageRule
import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

public object UsageFileMeta : ProtoFileMeta {
  public override val name: String = "google/api/usage.proto"

  /**
   * Initialized before the init block runs, so the descriptor is already set when this object is
   * registered.
   */
  public override val descriptor: FileDescriptorProto = readDescriptor()

  init {
    ProtoTypes.registerFileMeta(this)
    ProtoTypes.registerProtoType("google.api.Usage", Usage::class)
    ProtoTypes.registerProtoType("google.api.UsageRule", UsageRule::class)
  }
}
