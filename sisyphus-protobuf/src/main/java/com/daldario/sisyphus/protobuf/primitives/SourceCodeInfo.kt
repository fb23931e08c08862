package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.MutableSourceCodeInfo
import com.daldario.sisyphus.protobuf.primitives.internal.SourceCodeInfoSupport

/**
 * Encapsulates information about the original source file from which a
 * FileDescriptorProto was generated.
 */
@ProtobufDefinition(name = ".google.protobuf.SourceCodeInfo")
public interface SourceCodeInfo : Message<SourceCodeInfo, MutableSourceCodeInfo> {
  /**
   * A Location identifies a piece of source code in a .proto file which
   * corresponds to a particular definition.  This information is intended
   * to be useful to IDEs, code indexers, documentation generators, and similar
   * tools.
   *
   * For example, say we have a file like:
   * message Foo {
   * optional string foo = 1;
   * }
   * Let's look at just the field definition:
   * optional string foo = 1;
   * ^       ^^     ^^  ^  ^^^
   * a       bc     de  f  ghi
   * We have the following locations:
   * span   path               represents
   * [a,i)  [ 4, 0, 2, 0 ]     The whole field definition.
   * [a,b)  [ 4, 0, 2, 0, 4 ]  The label (optional).
   * [c,d)  [ 4, 0, 2, 0, 5 ]  The type (string).
   * [e,f)  [ 4, 0, 2, 0, 1 ]  The name (foo).
   * [g,h)  [ 4, 0, 2, 0, 3 ]  The number (1).
   *
   * Notes:
   * - A location may refer to a repeated field itself (i.e. not to any
   * particular index within it).  This is used whenever a set of elements are
   * logically enclosed in a single code segment.  For example, an entire
   * extend block (possibly containing multiple extension definitions) will
   * have an outer location whose path refers to the "extensions" repeated
   * field without an index.
   * - Multiple locations may have the same path.  This happens when a single
   * logical declaration is spread out across multiple places.  The most
   * obvious example is the "extend" block again -- there may be multiple
   * extend blocks in the same scope, each of which will have the same path.
   * - A location's span is not always a subset of its parent's span.  For
   * example, the "extendee" of an extension declaration appears at the
   * beginning of the "extend" block and is shared by all extensions within
   * the block.
   * - Just because a location's span is a subset of some other location's span
   * does not mean that it is a descendant.  For example, a "group" defines
   * both a type and a field in a single declaration.  Thus, the locations
   * corresponding to the type and field and their components will overlap.
   * - Code which tries to interpret locations should probably be designed to
   * ignore those that it doesn't understand, as more types of locations could
   * be recorded in the future.
   */
  public val location: List<Location>

  public fun hasLocation(): Boolean

  /**
   * There is one entry per source element, but several entries can share a path, as repeated
   * extend blocks do. Any lookup keyed by path must therefore hold a list, or later entries
   * replace earlier ones.
   */
  @ProtobufDefinition(name = ".google.protobuf.SourceCodeInfo.Location")
  public interface Location : Message<Location, MutableSourceCodeInfo.MutableLocation> {
    /**
     * Identifies which part of the FileDescriptorProto was defined at this
     * location.
     *
     * Each element is a field number or an index.  They form a path from
     * the root FileDescriptorProto to the place where the definition occurs.
     * For example, this path:
     * [ 4, 3, 2, 7, 1 ]
     * refers to:
     * file.message_type(3)  // 4, 3
     * .field(7)         // 2, 7
     * .name()           // 1
     * This is because FileDescriptorProto.message_type has field number 4:
     * repeated DescriptorProto message_type = 4;
     * and DescriptorProto.field has field number 2:
     * repeated FieldDescriptorProto field = 2;
     * and FieldDescriptorProto.name has field number 1:
     * optional string name = 1;
     *
     * Thus, the above path gives the location of a field name.  If we removed
     * the last element:
     * [ 4, 3, 2, 7 ]
     * this path refers to the whole field declaration (from the beginning
     * of the label to the terminating semicolon).
     */
    public val path: List<Int>

    /**
     * Always has exactly three or four elements: start line, start column,
     * end line (optional, otherwise assumed same as start line), end column.
     * These are packed into a single field for efficiency.  Note that line
     * and column numbers are zero-based -- typically you will want to add
     * 1 to each before displaying to a user.
     */
    public val span: List<Int>

    /**
     * If this SourceCodeInfo represents a complete declaration, these are any
     * comments appearing before and after the declaration which appear to be
     * attached to the declaration.
     *
     * A series of line comments appearing on consecutive lines, with no other
     * tokens appearing on those lines, will be treated as a single comment.
     *
     * leading_detached_comments will keep paragraphs of comments that appear
     * before (but not connected to) the current element. Each paragraph,
     * separated by empty lines, will be one comment element in the repeated
     * field.
     *
     * Only the comment content is provided; comment markers (e.g. //) are
     * stripped out.  For block comments, leading whitespace and an asterisk
     * will be stripped from the beginning of each line other than the first.
     * Newlines are included in the output.
     *
     * Examples:
     *
     * optional int32 foo = 1;  // Comment attached to foo.
     * // Comment attached to bar.
     * optional int32 bar = 2;
     *
     * optional string baz = 3;
     * // Comment attached to baz.
     * // Another line attached to baz.
     *
     * // Comment attached to moo.
     * //
     * // Another line attached to moo.
     * optional double moo = 4;
     *
     * // Detached comment for corge. This is not leading or trailing comments
     * // to moo or corge because there are blank lines separating it from
     * // both.
     *
     * // Detached comment for corge paragraph 2.
     *
     * optional string corge = 5;
     * /* Block comment attached
     * * to corge.  Leading asterisks
     * * will be removed. */
     * /* Block comment attached to
     * * grault. */
     * optional int32 grault = 6;
     *
     * // ignored detached comments.
     */
    public val leadingComments: String

    /**
     * This is the comment after the declaration, such as the text attached to foo and to baz in
     * the example above, with the // markers stripped.
     */
    public val trailingComments: String

    /**
     * Each paragraph separated by blank lines is one element. In the example above, corge gets two
     * entries, and the final paragraph is attached to nothing.
     */
    public val leadingDetachedComments: List<String>

    /**
     * A singular field adds only its field number to the path, while a repeated field adds its
     * number followed by an index. So [4, 3, 2, 7] ends on an index and names the whole field
     * declaration.
     */
    public fun hasPath(): Boolean

    /**
     * Worked numbers: [3, 2, 27] has three elements, so the end line equals the start line. It
     * covers line 3, columns 2 to 27 (zero-based), shown to a user as line 4, columns 3 to 28.
     * Four elements, such as [3, 2, 5, 1], give the end line explicitly.
     */
    public fun hasSpan(): Boolean

    public fun hasLeadingComments(): Boolean

    public fun hasTrailingComments(): Boolean

    public fun hasLeadingDetachedComments(): Boolean

    /**
     * This nested companion, reached as SourceCodeInfo.Location, carries the Location field
     * constants.
     */
    public companion object : SourceCodeInfoSupport.LocationSupport() {
      public const val PATH_FIELD_NAME: kotlin.String = "path"

      public const val PATH_FIELD_NUMBER: kotlin.Int = 1

      public const val SPAN_FIELD_NAME: kotlin.String = "span"

      public const val SPAN_FIELD_NUMBER: kotlin.Int = 2

      public const val LEADING_COMMENTS_FIELD_NAME: kotlin.String = "leading_comments"

      public const val LEADING_COMMENTS_FIELD_NUMBER: kotlin.Int = 3

      public const val TRAILING_COMMENTS_FIELD_NAME: kotlin.String = "trailing_comments"

      public const val TRAILING_COMMENTS_FIELD_NUMBER: kotlin.Int = 4

      public const val LEADING_DETACHED_COMMENTS_FIELD_NAME: kotlin.String = "leading_detached_comments"

      /**
       * Tag 6 follows tag 4 and 5 is not used here, so tags cannot be inferred from declaration
       * order.
       */
      public const val LEADING_DETACHED_COMMENTS_FIELD_NUMBER: kotlin.Int = 6
    }
  }

  public companion object : SourceCodeInfoSupport() {
    public const val LOCATION_FIELD_NAME: kotlin.String = "location"

    public const val LOCATION_FIELD_NUMBER: kotlin.Int = 1
  }
}
