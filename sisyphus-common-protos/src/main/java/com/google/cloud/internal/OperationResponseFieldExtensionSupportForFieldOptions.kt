/*
 * Registers and encodes the field-options string extension numbered 1151, which defaults to the
 * empty string. Write emits a length-delimited tag and the string. Read decodes one string and
 * wraps it.
 */
package com.google.cloud.internal

import com.daldario.sisyphus.protobuf.ExtensionSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageExtension
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.FieldDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.FieldOptions

public object OperationResponseFieldExtensionSupportForFieldOptions : ExtensionSupport<String>() {
  public override val number: Int = 1151

  public override val name: String =
      ".google.protobuf.FieldOptions.operation_response_field@google.cloud"

  public override val parent: ExtendedOperationsMetadata
    get() = ExtendedOperationsMetadata

  /**
   * Scans the file descriptor on every access and throws NoSuchElementException if no extension
   * has number 1151.
   */
  public override val descriptor: FieldDescriptorProto
    get() = ExtendedOperationsMetadata.descriptor.extension.first { it.number == 1151 }

  public override val extendee: FieldOptions.Companion
    get() = FieldOptions

  public override fun default(): String = ""

  public override fun write(writer: Writer, `value`: String) {
    // 9210 is 1151 × 8 = 9208 plus wire type 2, which marks length-delimited data such as strings.
    writer.tag(9210).string(value)
  }

  /**
   * Ignores number, wire and any earlier extension, so the value read last is the one kept.
   */
  @InternalProtoApi
  public override fun read(
    reader: Reader,
    number: Int,
    wire: Int,
    extension: MessageExtension<String>?,
  ): MessageExtension<String> = wrap(reader.string())
}
