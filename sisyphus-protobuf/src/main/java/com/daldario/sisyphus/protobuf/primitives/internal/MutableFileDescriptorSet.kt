/*
 * Writable view of a FileDescriptorSet, whose only field is the repeated file list.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorSet

/**
 * Mutable counterpart of FileDescriptorSet, usable wherever the read-only type is expected.
 */
@Suppress("RedundantNullableReturnType")
public interface MutableFileDescriptorSet : MutableMessage<FileDescriptorSet, MutableFileDescriptorSet>, FileDescriptorSet {
  /**
   * Exposed as MutableList, so file descriptors are added or removed in place rather than by
   * reassigning the property.
   */
  override val file: MutableList<FileDescriptorProto>

  public fun clearFile(): List<FileDescriptorProto>
}
