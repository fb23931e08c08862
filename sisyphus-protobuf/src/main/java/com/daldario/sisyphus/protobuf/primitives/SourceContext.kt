package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.MutableSourceContext
import com.daldario.sisyphus.protobuf.primitives.internal.SourceContextSupport

/**
 * `SourceContext` represents information about the source of a
 * protobuf element, like the file in which it is defined.
 */
@ProtobufDefinition(name = ".google.protobuf.SourceContext")
public interface SourceContext : Message<SourceContext, MutableSourceContext> {
  /**
   * The path-qualified name of the .proto file that contained the associated
   * protobuf element.  For example: `"google/protobuf/source_context.proto"`.
   */
  public val fileName: String

  public fun hasFileName(): Boolean

  public companion object : SourceContextSupport() {
    /**
     * The JSON name is fileName, while this constant holds the proto name file_name. Use the
     * constant when matching descriptor field names.
     */
    public const val FILE_NAME_FIELD_NAME: kotlin.String = "file_name"

    public const val FILE_NAME_FIELD_NUMBER: kotlin.Int = 1
  }
}
