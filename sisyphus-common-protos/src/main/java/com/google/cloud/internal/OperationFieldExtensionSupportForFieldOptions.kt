/*
 * Registers and encodes the field-options extension numbered 1149, whose value is an
 * OperationResponseMapping sent as an int32 varint. Write emits the tag, then the constant's
 * number. Read decodes an int32 and passes it to the enum's companion.
 */
package com.google.cloud.internal

import com.daldario.sisyphus.protobuf.ExtensionSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageExtension
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.FieldDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.FieldOptions
import com.google.cloud.OperationResponseMapping

public object OperationFieldExtensionSupportForFieldOptions :
    ExtensionSupport<OperationResponseMapping>() {
  public override val number: Int = 1149

  public override val name: String =
      ".google.protobuf.FieldOptions.operation_field@google.cloud"

  public override val parent: ExtendedOperationsMetadata
    get() = ExtendedOperationsMetadata

  /**
   * Recomputed on each access by scanning the file's extensions; if no entry has number 1149,
   * first throws NoSuchElementException.
   */
  public override val descriptor: FieldDescriptorProto
    get() = ExtendedOperationsMetadata.descriptor.extension.first { it.number == 1149 }

  public override val extendee: FieldOptions.Companion
    get() = FieldOptions

  /**
   * Calls the companion's invoke operator with no argument to produce the default.
   */
  public override fun default(): OperationResponseMapping = OperationResponseMapping()

  public override fun write(writer: Writer, `value`: OperationResponseMapping) {
    // The tag is the field number shifted left by three plus wire type 0 (varint): 1149 × 8 =
    // 9192.
    writer.tag(9192).int32(value.number)
  }

  /**
   * The number, wire and previous extension arguments are not consulted, so each call wraps only
   * the newly read value.
   */
  @InternalProtoApi
  public override fun read(
    reader: Reader,
    number: Int,
    wire: Int,
    extension: MessageExtension<OperationResponseMapping>?,
  ): MessageExtension<OperationResponseMapping> = wrap(OperationResponseMapping(reader.int32()))
}
