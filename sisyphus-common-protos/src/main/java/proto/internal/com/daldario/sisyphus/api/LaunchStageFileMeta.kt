/*
 * Registers this proto file's metadata and maps the google.api.LaunchStage type name to the
 * LaunchStage class, the first time the object is initialized.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.LaunchStage
import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

/** Generated for [google/api/launch_stage.proto]. */
public object LaunchStageFileMeta : ProtoFileMeta {
  public override val name: String = "google/api/launch_stage.proto"

  public override val descriptor: FileDescriptorProto = readDescriptor()

  /**
   * Runs after name and descriptor are assigned, because Kotlin initializes in declaration order,
   * so registration sees both values set.
   */
  init {
    ProtoTypes.registerFileMeta(this)

    ProtoTypes.registerProtoType("google.api.LaunchStage", LaunchStage::class)
  }
}
