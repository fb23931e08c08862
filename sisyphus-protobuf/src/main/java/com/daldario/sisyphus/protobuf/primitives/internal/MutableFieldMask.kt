/*
 * Declares the writable form of a field mask. Its only field is a read-only list of path strings,
 * and clearPaths is the only operation declared for it.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.FieldMask

@Suppress("RedundantNullableReturnType")
public interface MutableFieldMask : MutableMessage<FieldMask, MutableFieldMask>, FieldMask {
  override val paths: List<String>

  public fun clearPaths(): List<String>
}
