/*
 * Describes a string-valued extension, number 1249, on method options, tied to the
 * ExtendedOperationsMetadata file. The write method encodes the value as a tagged string, and read
 * wraps the next decoded string.
 */
package com.google.cloud.internal

import com.daldario.sisyphus.protobuf.ExtensionSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageExtension
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.FieldDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.MethodOptions

public object OperationServiceExtensionSupportForMethodOptions : ExtensionSupport<String>() {
  public override val number: Int = 1249

  public override val name: String =
      ".google.protobuf.MethodOptions.operation_service@google.cloud"

  override val parent: ExtendedOperationsMetadata
    get() = ExtendedOperationsMetadata

  /**
   * Not cached: each access searches the parent file's extensions by number, and first throws if
   * none has number 1249.
   */
  override val descriptor: FieldDescriptorProto
    get() = ExtendedOperationsMetadata.descriptor.extension.first { it.number == 1249 }

  override val extendee: MethodOptions.Companion
    get() = MethodOptions.Companion

  override fun default(): String = ""

  override fun write(writer: Writer, value: String) {
    // Tag 9994 is (1249 shl 3) or 2: field 1249 with wire type 2, the length-delimited type
    // strings use.
    writer.tag(9994).string(value)
  }

  /**
   * The number, wire type and earlier extension arguments are ignored; the result comes only from
   * the string read next.
   */
  @InternalProtoApi
  public override fun read(
      reader: Reader,
      number: Int,
      wire: Int,
      extension: MessageExtension<String>?,
  ): MessageExtension<String> = wrap(reader.string())
}
