/*
 * Holds the file descriptor for the viewport proto. When the object is first initialized, it
 * registers itself and maps the Viewport full name to its Kotlin class in ProtoTypes.
 */
package proto.internal.com.daldario.sisyphus.geo.type

import com.daldario.sisyphus.geo.type.Viewport
import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

@Suppress("SpellCheckingInspection", "ObjectLiteralToLambda", "UNUSED")
public object ViewportFileMeta : ProtoFileMeta {
  override val name: String = "google/geo/type/viewport.proto"

  override val descriptor: FileDescriptorProto = readDescriptor()


  /**
   * Property initializers run before this block, so descriptor is already set when the object
   * registers itself.
   */
  init {
    ProtoTypes.registerFileMeta(this)
    ProtoTypes.registerProtoType("google.geo.type.Viewport", Viewport::class)
  }
}
