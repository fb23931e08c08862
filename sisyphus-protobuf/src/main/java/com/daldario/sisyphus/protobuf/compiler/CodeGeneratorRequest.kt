/*
 * Declares the read side of the .google.protobuf.compiler.CodeGeneratorRequest message as a Kotlin
 * interface, paired through the Message type arguments with MutableCodeGeneratorRequest for edits.
 * Its companion inherits behaviour from CodeGeneratorRequestSupport and publishes each field's
 * proto name and number as constants.
 */
package com.daldario.sisyphus.protobuf.compiler

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.compiler.internal.CodeGeneratorRequestSupport
import com.daldario.sisyphus.protobuf.compiler.internal.MutableCodeGeneratorRequest
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

@ProtobufDefinition(".google.protobuf.compiler.CodeGeneratorRequest")
interface CodeGeneratorRequest : Message<CodeGeneratorRequest, MutableCodeGeneratorRequest> {
  val fileToGenerate: List<String>

  /**
   * Typed as non-null, so this value alone cannot show whether the field was set; hasParameter
   * answers that.
   */
  val parameter: String

  val protoFile: List<FileDescriptorProto>

  val compilerVersion: Version?

  fun hasFileToGenerate(): Boolean

  fun hasParameter(): Boolean

  fun hasProtoFile(): Boolean

  fun hasCompilerVersion(): Boolean

  companion object : CodeGeneratorRequestSupport() {
    const val FILE_TO_GENERATE_FIELD_NAME: String = "file_to_generate"

    const val FILE_TO_GENERATE_FIELD_NUMBER: Int = 1

    const val PARAMETER_FIELD_NAME: String = "parameter"

    const val PARAMETER_FIELD_NUMBER: Int = 2

    const val PROTO_FILE_FIELD_NAME: String = "proto_file"

    /**
     * Field numbers do not follow declaration order: proto_file uses 15, while compiler_version,
     * declared after it, uses 3.
     */
    const val PROTO_FILE_FIELD_NUMBER: Int = 15

    const val COMPILER_VERSION_FIELD_NAME: String = "compiler_version"

    const val COMPILER_VERSION_FIELD_NUMBER: Int = 3
  }
}
