/*
 * Describes google/type/dayofweek.proto and, when the object is first loaded, registers that file
 * and maps the DayOfWeek name to its Kotlin class.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.type.DayOfWeek

object DayofweekFileMeta : ProtoFileMeta {
  override val name: String = "google/type/dayofweek.proto"

  /**
   * Declared above init so the descriptor exists before registration.
   */
  override val descriptor: FileDescriptorProto = readDescriptor()

  init {
    ProtoTypes.registerFileMeta(this)

    ProtoTypes.registerProtoType("google.type.DayOfWeek", DayOfWeek::class)
  }
}
