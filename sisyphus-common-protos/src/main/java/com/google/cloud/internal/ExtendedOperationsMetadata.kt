/*
 * Describes extended_operations.proto by loading its compiled descriptor from a bundled resource
 * and listing the enum and extension supports that belong to it. Each extension support reads its
 * own field descriptor out of this object's descriptor.
 */
package com.google.cloud.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.google.cloud.OperationResponseMapping

public object ExtendedOperationsMetadata : FileSupport() {
  /**
   * Lazy, so the resource is read once, on first access, which may come through any child's
   * descriptor getter.
   */
  public override val descriptor: FileDescriptorProto by lazy {
    readDescriptor("google/cloud/extended_operations.pb")
  }

  public override val name: String = "google/cloud/extended_operations.proto"

  /**
   * Each extension support listed here names this object as its parent.
   */
  public override fun children(): Array<ProtoSupport<*>> = arrayOf(
    OperationResponseMapping,
    OperationFieldExtensionSupportForFieldOptions,
    OperationRequestFieldExtensionSupportForFieldOptions,
    OperationResponseFieldExtensionSupportForFieldOptions,
    OperationServiceExtensionSupportForMethodOptions,
    OperationPollingMethodExtensionSupportForMethodOptions,
  )
}
