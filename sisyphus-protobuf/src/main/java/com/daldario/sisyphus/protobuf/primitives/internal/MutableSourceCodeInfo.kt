/*
 * Writable view of SourceCodeInfo, with a nested writable view of its Location entries.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.SourceCodeInfo

/**
 * Mutable counterpart of SourceCodeInfo, usable wherever the read-only type is expected.
 */
@Suppress("RedundantNullableReturnType")
public interface MutableSourceCodeInfo : MutableMessage<SourceCodeInfo, MutableSourceCodeInfo>, SourceCodeInfo {
  /**
   * Writable Location. The leading and trailing comment strings are settable, and every field has
   * its own clear method.
   */
  public interface MutableLocation : MutableMessage<SourceCodeInfo.Location, MutableSourceCodeInfo.MutableLocation>, SourceCodeInfo.Location {
    /**
     * The path, span and leadingDetachedComments lists are all declared read-only here, so they
     * are not edited in place through this interface.
     */
    override val path: List<Int>

    override val span: List<Int>

    override var leadingComments: String

    override var trailingComments: String

    override val leadingDetachedComments: List<String>

    public fun clearPath(): List<Int>

    public fun clearSpan(): List<Int>

    public fun clearLeadingComments(): String?

    public fun clearTrailingComments(): String?

    public fun clearLeadingDetachedComments(): List<String>
  }

  /**
   * Typed as a List of the read-only Location, not of MutableLocation.
   */
  override val location: List<SourceCodeInfo.Location>

  public fun clearLocation(): List<SourceCodeInfo.Location>
}
