/*
 * Holds the google/api/httpbody.proto descriptor, and on first initialization of the object
 * registers itself and maps google.api.HttpBody to the HttpBody class in ProtoTypes.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.HttpBody
import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

object HttpbodyFileMeta : ProtoFileMeta {
  private val fileName: String = "google/api/httpbody.proto"

  override val name: String
      get() = fileName

  /**
   * Set before the init block runs, because Kotlin runs initializers in declaration order.
   */
  private val fileDescriptor: FileDescriptorProto = readDescriptor()

  override val descriptor: FileDescriptorProto
      get() = fileDescriptor

  init {
      ProtoTypes.registerFileMeta(this)
      ProtoTypes.registerProtoType("google.api.HttpBody", HttpBody::class)
  }
}
