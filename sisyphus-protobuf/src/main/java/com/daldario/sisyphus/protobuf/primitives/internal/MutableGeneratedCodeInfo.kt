/*
 * Writable view of GeneratedCodeInfo, with a nested writable view of its Annotation entries.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.GeneratedCodeInfo

/**
 * Mutable counterpart of GeneratedCodeInfo, usable wherever the read-only type is expected.
 */
@Suppress("RedundantNullableReturnType")
public interface MutableGeneratedCodeInfo : MutableMessage<GeneratedCodeInfo, MutableGeneratedCodeInfo>, GeneratedCodeInfo {
  /**
   * Writable Annotation. Its sourceFile, begin, end and semantic fields are settable, and every
   * field, path included, has a clear method.
   */
  public interface MutableAnnotation : MutableMessage<GeneratedCodeInfo.Annotation, MutableGeneratedCodeInfo.MutableAnnotation>, GeneratedCodeInfo.Annotation {
    /**
     * Declared as a read-only List, unlike the scalar fields, so path cannot be edited in place
     * through this interface.
     */
    override val path: List<Int>

    override var sourceFile: String

    override var begin: Int

    override var end: Int

    override var semantic: GeneratedCodeInfo.Annotation.Semantic

    public fun clearPath(): List<Int>

    public fun clearSourceFile(): String?

    public fun clearBegin(): Int?

    public fun clearEnd(): Int?

    public fun clearSemantic(): GeneratedCodeInfo.Annotation.Semantic?
  }

  /**
   * Typed as a List of the read-only Annotation, not of MutableAnnotation.
   */
  override val annotation: List<GeneratedCodeInfo.Annotation>

  public fun clearAnnotation(): List<GeneratedCodeInfo.Annotation>
}
