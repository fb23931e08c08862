/*
 * Binds OperationInfo as extension field 1049 of MethodOptions. It supplies the field's name,
 * parent and extendee, looks up its descriptor among the extensions OperationsMetadata declares,
 * and writes or reads the value as a length-delimited message. Reading builds a fresh mutable
 * OperationInfo, copies in any value already held, then reads the new bytes into it before
 * wrapping the result.
 */
package com.daldario.sisyphus.longrunning.internal

import com.daldario.sisyphus.longrunning.OperationInfo
import com.daldario.sisyphus.protobuf.ExtensionSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageExtension
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.FieldDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.MethodOptions

public object OperationInfoExtensionSupportForMethodOptions : ExtensionSupport<OperationInfo>() {
  public override val number: Int = 1049

  override val name: String = ".google.protobuf.MethodOptions.operation_info@google.longrunning"

  override val parent: OperationsMetadata
    get() = OperationsMetadata

  /**
   * This is recomputed on each access. `first` throws NoSuchElementException if OperationsMetadata
   * declares no extension numbered 1049 on MethodOptions.
   */
  override val descriptor: FieldDescriptorProto
    get() = OperationsMetadata.descriptor.extension.first { it.number == 1049 && it.extendee == ".google.protobuf.MethodOptions" }

  override val extendee: MethodOptions.Companion
    get() = MethodOptions.Companion

  override fun default(): OperationInfo? = null

  override fun write(writer: Writer, value: OperationInfo) {
    // Tag is the field number shifted three bits plus wire type 2 (length-delimited): 1049 * 8 + 2
    // = 8394.
    writer.tag(8394).message(value)
  }

  /**
   * A second occurrence of the extension merges into the first, as protobuf does for singular
   * message fields.
   */
  @InternalProtoApi
  override fun read(
    reader: Reader,
    number: Int,
    wire: Int,
    extension: MessageExtension<OperationInfo>?
  ): MessageExtension<OperationInfo> {
    val info = OperationInfo.newMutable()
    // A null extension or a null value skips the copy, so only the freshly read fields remain. The
    // number and wire arguments are not consulted.
    extension?.value?.let { info.mergeWith(it) }
    info.readFrom(reader)
    return wrap(info)
  }
}
