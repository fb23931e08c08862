/*
 * Describes google/type/expr.proto and, when the object first loads, registers the file and maps
 * google.type.Expr to the Expr class in ProtoTypes.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.type.Expr

object ExprFileMeta : ProtoFileMeta {
  override val name: String = "google/type/expr.proto"

  override val descriptor: FileDescriptorProto = readDescriptor()

  init {
    ProtoTypes.registerFileMeta(this)

    ProtoTypes.registerProtoType("google.type.Expr", Expr::class)
  }
}
