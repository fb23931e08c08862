/*
 * Describes google/type/datetime.proto and, when the object is first loaded, registers that file
 * and maps the DateTime and TimeZone names to their Kotlin classes in ProtoTypes.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.type.DateTime
import com.daldario.sisyphus.type.TimeZone

object DatetimeFileMeta : ProtoFileMeta {
  override val name: String = "google/type/datetime.proto"

  /**
   * Initializers run in declaration order, so this is set before the init block passes this object
   * to registerFileMeta.
   */
  override val descriptor: FileDescriptorProto = readDescriptor()

  init {
    ProtoTypes.registerFileMeta(this)

    ProtoTypes.registerProtoType("google.type.DateTime", DateTime::class)
    ProtoTypes.registerProtoType("google.type.TimeZone", TimeZone::class)
  }
}
