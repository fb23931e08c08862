/*
 * Declares the read view of .google.protobuf.FileDescriptorSet, paired with
 * MutableFileDescriptorSet, whose only field is the repeated file list of FileDescriptorProto; the
 * companion inherits FileDescriptorSetSupport and holds that field's name and number.
 */
package com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.internal.FileDescriptorSetSupport
import com.daldario.sisyphus.protobuf.primitives.internal.MutableFileDescriptorSet

@ProtobufDefinition(name = ".google.protobuf.FileDescriptorSet")
interface FileDescriptorSet : Message<FileDescriptorSet, MutableFileDescriptorSet> {
  val file: MutableList<FileDescriptorProto>

  fun hasFile(): Boolean

  companion object : FileDescriptorSetSupport() {
    const val FILE_FIELD_NAME = "file"

    const val FILE_FIELD_NUMBER = 1
  }
}
