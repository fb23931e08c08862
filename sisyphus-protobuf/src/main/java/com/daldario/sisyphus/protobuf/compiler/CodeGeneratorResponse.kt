/*
 * Declares the read side of the .google.protobuf.compiler.CodeGeneratorResponse message, with a
 * nested Feature enum and a nested File message, each paired with a counterpart from the internal
 * package. A response carries an error string, a supportedFeatures value and a list of File
 * entries. Each File carries a name, an insertion point, content and an optional
 * GeneratedCodeInfo. Each companion extends a matching CodeGeneratorResponseSupport class, and the
 * two message companions expose field names and numbers as constants.
 */
package com.daldario.sisyphus.protobuf.compiler

import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtoEnum
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.compiler.internal.CodeGeneratorResponseSupport
import com.daldario.sisyphus.protobuf.compiler.internal.MutableCodeGeneratorResponse
import com.daldario.sisyphus.protobuf.primitives.GeneratedCodeInfo

@ProtobufDefinition(".google.protobuf.compiler.CodeGeneratorResponse")
interface CodeGeneratorResponse : Message<CodeGeneratorResponse, MutableCodeGeneratorResponse> {
  val error: String

  /**
   * Unsigned 64-bit, while Feature.number is an Int, so comparing the two needs an explicit
   * conversion.
   */
  val supportedFeatures: ULong

  val file: List<File>

  fun hasError(): Boolean

  fun hasSupportedFeatures(): Boolean

  fun hasFile(): Boolean

  @ProtobufDefinition(".google.protobuf.compiler.CodeGeneratorResponse.Feature")
  enum class Feature(
    override val number: Int,
    override val proto: String,
  ) : ProtoEnum<Feature> {
    /**
     * Each entry pairs its wire number with its proto name, for example PROTO3_OPTIONAL with 1 and
     * FEATURE_PROTO3_OPTIONAL.
     */
    NONE(0, "FEATURE_NONE"),

    PROTO3_OPTIONAL(1, "FEATURE_PROTO3_OPTIONAL"),
    ;

    /**
     * Returns the companion, so enum-wide lookups for any entry go through FeatureSupport.
     */
    override fun support(): EnumSupport<Feature> = Companion

    companion object : CodeGeneratorResponseSupport.FeatureSupport()
  }

  @ProtobufDefinition(".google.protobuf.compiler.CodeGeneratorResponse.File")
  interface File : Message<File, MutableCodeGeneratorResponse.MutableFile> {
    val name: String

    val insertionPoint: String

    val content: String

    val generatedCodeInfo: GeneratedCodeInfo?

    fun hasName(): Boolean

    fun hasInsertionPoint(): Boolean

    fun hasContent(): Boolean

    fun hasGeneratedCodeInfo(): Boolean

    companion object : CodeGeneratorResponseSupport.FileSupport() {
      const val NAME_FIELD_NAME: String = "name"

      const val NAME_FIELD_NUMBER: Int = 1

      const val INSERTION_POINT_FIELD_NAME: String = "insertion_point"

      const val INSERTION_POINT_FIELD_NUMBER: Int = 2

      const val CONTENT_FIELD_NAME: String = "content"

      /**
       * content jumps to 15 and generated_code_info to 16, so the File numbers run 1, 2, 15, 16
       * rather than in sequence.
       */
      const val CONTENT_FIELD_NUMBER: Int = 15

      const val GENERATED_CODE_INFO_FIELD_NAME: String = "generated_code_info"

      const val GENERATED_CODE_INFO_FIELD_NUMBER: Int = 16
    }
  }

  companion object : CodeGeneratorResponseSupport() {
    const val ERROR_FIELD_NAME: String = "error"

    const val ERROR_FIELD_NUMBER: Int = 1

    const val SUPPORTED_FEATURES_FIELD_NAME: String = "supported_features"

    const val SUPPORTED_FEATURES_FIELD_NUMBER: Int = 2

    const val FILE_FIELD_NAME: String = "file"

    const val FILE_FIELD_NUMBER: Int = 15
  }
}
