/*
 * Holds the descriptor of context.proto. When the object is first touched, it registers the file
 * and maps google.api.Context and google.api.ContextRule to their Kotlin classes.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Context
import com.daldario.sisyphus.api.ContextRule
import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

public object ContextFileMeta : ProtoFileMeta {
  override val name: String = "google/api/context.proto"

  override val descriptor: FileDescriptorProto = readDescriptor()

  init {
    ProtoTypes.registerFileMeta(this)
    ProtoTypes.registerProtoType("google.api.Context", Context::class)
    ProtoTypes.registerProtoType("google.api.ContextRule", ContextRule::class)
  }
}
