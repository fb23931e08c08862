/*
 * Registers the google/api/backend.proto file descriptor, then maps the full names of its three
 * message types to Kotlin classes in ProtoTypes, the first time this object is accessed.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Backend
import com.daldario.sisyphus.api.BackendRule
import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

object BackendFileMeta : ProtoFileMeta {
  override val name: String = "google/api/backend.proto"

  /**
   * Declared above the init block, so it is already read when registerFileMeta receives this
   * object.
   */
  override val descriptor: FileDescriptorProto = readDescriptor()

  init {
    ProtoTypes.registerFileMeta(this)

    ProtoTypes.registerProtoType("google.api.Backend", Backend::class)
    ProtoTypes.registerProtoType("google.api.BackendRule", BackendRule::class)
    ProtoTypes.registerProtoType("google.api.BackendRule.PathTranslation", BackendRule.PathTranslation::class)
  }
}
