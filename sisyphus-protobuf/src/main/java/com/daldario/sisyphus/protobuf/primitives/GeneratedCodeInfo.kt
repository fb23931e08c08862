/*
 * Declares the read-only Kotlin view of the google.protobuf.GeneratedCodeInfo message, its nested
 * Annotation message and the Semantic enum. Each type carries a ProtobufDefinition name that
 * matches its full proto name. Each companion object extends a support class from the internal
 * package, so the type name itself reaches that support. Value properties come paired with has
 * methods for presence. The companions hold each field's proto name and wire number as constants,
 * for lookup by name or by number.
 */
package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtoEnum
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.GeneratedCodeInfoSupport
import com.daldario.sisyphus.protobuf.primitives.internal.MutableGeneratedCodeInfo

/**
 * Describes the relationship between generated code and the .proto file it came from.
 */
@ProtobufDefinition(name = ".google.protobuf.GeneratedCodeInfo")
public interface GeneratedCodeInfo : Message<GeneratedCodeInfo, MutableGeneratedCodeInfo> {
  /**
   * One entry per annotated span of the generated source.
   */
  public val annotation: List<GeneratedCodeInfo.Annotation>

  public fun hasAnnotation(): Boolean

  @ProtobufDefinition(name = ".google.protobuf.GeneratedCodeInfo.Annotation")
  public interface Annotation : Message<GeneratedCodeInfo.Annotation, MutableGeneratedCodeInfo.MutableAnnotation> {
    /**
     * Path to the element in the FileDescriptorProto, as in SourceCodeInfo.Location.path.
     */
    public val path: List<Int>

    public val sourceFile: String

    /**
     * Start offset of the span; end points just past the last byte, so begin 4 and end 9 cover
     * five bytes.
     */
    public val begin: Int

    /**
     * The offset just past the last byte of the span.
     */
    public val end: Int

    public val semantic: GeneratedCodeInfo.Annotation.Semantic

    public fun hasPath(): Boolean

    public fun hasSourceFile(): Boolean

    public fun hasBegin(): Boolean

    public fun hasEnd(): Boolean

    public fun hasSemantic(): Boolean

    @ProtobufDefinition(name = ".google.protobuf.GeneratedCodeInfo.Annotation.Semantic")
    public enum class Semantic(override val number: Int, override val proto: String) : ProtoEnum<Semantic> {
      NONE(0, "NONE"),
      SET(1, "SET"),
      ALIAS(2, "ALIAS"),
      ;

      /**
       * Returns the companion, so code that holds only an enum value can still reach its support
       * object.
       */
      override fun support(): EnumSupport<Semantic> = Companion

      public companion object : GeneratedCodeInfoSupport.AnnotationSupport.SemanticSupport()
    }

    public companion object : GeneratedCodeInfoSupport.AnnotationSupport() {
      /**
       * Field numbers 1 to 5 are each field's identity on the wire, so renumbering one breaks
       * already encoded data.
       */
      public const val PATH_FIELD_NAME: String = "path"

      public const val PATH_FIELD_NUMBER: Int = 1

      public const val SOURCE_FILE_FIELD_NAME: String = "source_file"

      public const val SOURCE_FILE_FIELD_NUMBER: Int = 2

      public const val BEGIN_FIELD_NAME: String = "begin"

      public const val BEGIN_FIELD_NUMBER: Int = 3

      public const val END_FIELD_NAME: String = "end"

      public const val END_FIELD_NUMBER: Int = 4

      public const val SEMANTIC_FIELD_NAME: String = "semantic"

      public const val SEMANTIC_FIELD_NUMBER: Int = 5
    }
  }

  public companion object : GeneratedCodeInfoSupport() {
    public const val ANNOTATION_FIELD_NAME: String = "annotation"

    public const val ANNOTATION_FIELD_NUMBER: Int = 1
  }
}
