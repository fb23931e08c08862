/*
 * Registers field_behavior.proto metadata, maps google.api.FieldBehavior to its Kotlin type, and
 * adds the FieldBehavior extension to FieldOptions, all once when this object initializes.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.FieldBehavior
import com.daldario.sisyphus.api.FieldOptionsExtensionsInFieldBehavior
import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FieldOptions
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

object FieldBehaviorFileMeta : ProtoFileMeta {
  override val name: String = "google/api/field_behavior.proto"

  override val descriptor: FileDescriptorProto = readDescriptor()

  init {
    ProtoTypes.registerFileMeta(this)
    ProtoTypes.registerProtoType("google.api.FieldBehavior", FieldBehavior::class)
    // Runs after the type registrations, and the extension is registered only once this object has
    // been accessed.
    FieldOptions.registerExtension(FieldOptionsExtensionsInFieldBehavior)
  }
}
