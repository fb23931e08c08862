/*
 * Describes google/api/label.proto. When the object is first initialized, it registers the file
 * and maps the LabelDescriptor and nested ValueType full names to their Kotlin classes.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.LabelDescriptor
import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

public object LabelFileMeta : ProtoFileMeta {
  override val name: String = "google/api/label.proto"

  /**
   * Initialized before the init block runs, so the descriptor exists by the time the file meta is
   * registered.
   */
  override val descriptor: FileDescriptorProto = readDescriptor()

  init {
    ProtoTypes.registerFileMeta(this)
    ProtoTypes.registerProtoType("google.api.LabelDescriptor", LabelDescriptor::class)
    ProtoTypes.registerProtoType("google.api.LabelDescriptor.ValueType",
        LabelDescriptor.ValueType::class)
  }
}
