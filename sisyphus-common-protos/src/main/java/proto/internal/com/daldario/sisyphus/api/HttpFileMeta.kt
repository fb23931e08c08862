/*
 * Holds the parsed descriptor for google/api/http.proto. When the object is first initialized, it
 * registers that descriptor and its three message classes with ProtoTypes under their full proto
 * names.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.CustomHttpPattern
import com.daldario.sisyphus.api.Http
import com.daldario.sisyphus.api.HttpRule
import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

public object HttpFileMeta : ProtoFileMeta {
  public override val name: String = "google/api/http.proto"

  /**
   * Declared before the init block, so the descriptor is read before the registration runs.
   */
  public override val descriptor: FileDescriptorProto =
      readDescriptor()

  init {
    ProtoTypes.registerFileMeta(this)
    ProtoTypes.registerProtoType("google.api.Http", Http::class)
    ProtoTypes.registerProtoType("google.api.HttpRule", HttpRule::class)
    ProtoTypes.registerProtoType("google.api.CustomHttpPattern", CustomHttpPattern::class)
  }
}
