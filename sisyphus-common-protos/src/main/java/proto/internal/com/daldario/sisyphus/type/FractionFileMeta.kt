/*
 * Registers the descriptor of the fraction.proto file and maps the "google.type.Fraction" type
 * name to the Fraction class when this object is first initialized.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.type.Fraction

object FractionFileMeta : ProtoFileMeta {
  override val name: String = "google/type/fraction.proto"

  override fun readDescriptor(): FileDescriptorProto = super.readDescriptor()

  /**
   * Initializers and the init block run in textual order, so the descriptor is loaded before
   * registerFileMeta receives this object.
   */
  override val descriptor: FileDescriptorProto = readDescriptor()

  init {
    ProtoTypes.registerFileMeta(this)

    ProtoTypes.registerProtoType("google.type.Fraction", Fraction::class)
  }
}
