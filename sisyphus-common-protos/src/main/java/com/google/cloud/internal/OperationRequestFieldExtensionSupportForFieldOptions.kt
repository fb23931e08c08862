/*
 * Registers and encodes the field-options string extension numbered 1150, which defaults to the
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

public object OperationRequestFieldExtensionSupportForFieldOptions : ExtensionSupport<String>() {
  public override val number: Int = 1150

  public override val name: String =
      ".google.protobuf.FieldOptions.operation_request_field@google.cloud"

  public override val parent: ExtendedOperationsMetadata
    get() = ExtendedOperationsMetadata

  /**
   * Scans the file descriptor on every access and throws NoSuchElementException if no extension
   * has number 1150.
   */
  public override val descriptor: FieldDescriptorProto
    get() = ExtendedOperationsMetadata.descriptor.extension.first { it.number == 1150 }

  public override val extendee: FieldOptions.Companion
    get() = FieldOptions

  public override fun default(): String = ""

  public override fun write(writer: Writer, `value`: String) {
    // 9202 is 1150 × 8 = 9200 plus wire type 2, which marks length-delimited data such as strings.
    writer.tag(9202).string(value)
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
