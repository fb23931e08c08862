/*
 * Registers config_change.proto and its three types, ConfigChange, Advice and ChangeType, with
 * ProtoTypes under their fully qualified proto names. This happens once, when the object is first
 * accessed.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Advice
import com.daldario.sisyphus.api.ChangeType
import com.daldario.sisyphus.api.ConfigChange
import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

/**
 * File metadata for the `config_change.proto` file.
 */
public object ConfigChangeFileMeta : ProtoFileMeta {
  override val name: String = "google/api/config_change.proto"

  /**
   * This is assigned before the init block, so registerFileMeta receives an object whose
   * descriptor is already set.
   */
  override val descriptor: FileDescriptorProto = readDescriptor()

  init {
    ProtoTypes.registerFileMeta(this)
    ProtoTypes.registerProtoType("google.api.ConfigChange", ConfigChange::class)
    ProtoTypes.registerProtoType("google.api.Advice", Advice::class)
    ProtoTypes.registerProtoType("google.api.ChangeType", ChangeType::class)
  }
}
