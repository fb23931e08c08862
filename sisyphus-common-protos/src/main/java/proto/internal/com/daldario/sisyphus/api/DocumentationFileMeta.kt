/*
 * Describes google/api/documentation.proto to the ProtoTypes registry and binds its three message
 * names to their Kotlin classes.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Documentation
import com.daldario.sisyphus.api.DocumentationRule
import com.daldario.sisyphus.api.Page
import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

public object DocumentationFileMeta : ProtoFileMeta {
  override val name: String = "google/api/documentation.proto"

  override val descriptor: FileDescriptorProto = readDescriptor()

  /**
   * Kotlin runs this block once, on first access to the object, after descriptor above has been
   * read.
   */
  init {
    ProtoTypes.registerFileMeta(this)
    ProtoTypes.registerProtoType("google.api.Documentation", Documentation::class)
    ProtoTypes.registerProtoType("google.api.DocumentationRule", DocumentationRule::class)
    ProtoTypes.registerProtoType("google.api.Page", Page::class)
  }
}
