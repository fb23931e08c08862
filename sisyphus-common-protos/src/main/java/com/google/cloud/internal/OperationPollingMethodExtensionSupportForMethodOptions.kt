/*
 * Registers and encodes the method-options extension numbered 1250, a Boolean flag that defaults
 * to false. Write emits the tag and the bool. Read decodes one bool and wraps it.
 */
package com.google.cloud.internal

import com.daldario.sisyphus.protobuf.ExtensionSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageExtension
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.FieldDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.MethodOptions

public object OperationPollingMethodExtensionSupportForMethodOptions : ExtensionSupport<Boolean>()
    {
  public override val number: Int = 1250

  public override val name: String =
      ".google.protobuf.MethodOptions.operation_polling_method@google.cloud"

  public override val parent: ExtendedOperationsMetadata
    get() = ExtendedOperationsMetadata

  /**
   * Scans the file descriptor on every access and throws NoSuchElementException if no extension
   * has number 1250.
   */
  public override val descriptor: FieldDescriptorProto
    get() = ExtendedOperationsMetadata.descriptor.extension.first { it.number == 1250 }

  public override val extendee: MethodOptions.Companion
    get() = MethodOptions

  public override fun default(): Boolean = false

  public override fun write(writer: Writer, `value`: Boolean) {
    // 10000 is 1250 × 8 plus wire type 0, the varint type that bools use.
    writer.tag(10000).bool(value)
  }

  /**
   * Ignores number, wire and any earlier extension, so the most recently read bool is the one
   * returned.
   */
  @InternalProtoApi
  public override fun read(
    reader: Reader,
    number: Int,
    wire: Int,
    extension: MessageExtension<Boolean>?,
  ): MessageExtension<Boolean> = wrap(reader.bool())
}
