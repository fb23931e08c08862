/*
 * Tells the protobuf runtime about the OperationResponseMapping enum: its qualified name, owning
 * file, descriptor and constants.
 */
package com.google.cloud.internal

import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto
import com.google.cloud.OperationResponseMapping

public abstract class OperationResponseMappingSupport : EnumSupport<OperationResponseMapping>() {
  public override val name: String = ".google.cloud.OperationResponseMapping"

  override val parent: FileSupport
    get() = ExtendedOperationsMetadata

  /**
   * Looked up once, on first use, by short name among the parent file's enum types; first throws
   * NoSuchElementException if none matches.
   */
  override val descriptor: EnumDescriptorProto by lazy {
    ExtendedOperationsMetadata.descriptor.enumType.first { it.name == "OperationResponseMapping" }
  }

  override fun values(): Array<OperationResponseMapping> = OperationResponseMapping.values()
}
