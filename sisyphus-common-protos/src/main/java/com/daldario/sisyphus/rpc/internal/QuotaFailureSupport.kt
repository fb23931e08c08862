/*
 * Describes the quota-failure message and its nested violation message to the runtime. Each
 * support object gives the fully qualified type name, its parent scope, a descriptor found by name
 * in the parent's descriptor, and a factory for the mutable implementation.
 */
package com.daldario.sisyphus.rpc.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.rpc.QuotaFailure

public open class QuotaFailureSupport : MessageSupport<QuotaFailure, MutableQuotaFailure>() {
  override val name: String
    get() = ".google.rpc.QuotaFailure"

  public override val parent: FileSupport
    get() = ErrorDetailsMetadata

  /**
   * Computed on first access. first throws NoSuchElementException if the file metadata has no
   * message type named QuotaFailure.
   */
  override val descriptor: DescriptorProto by lazy {
    ErrorDetailsMetadata.descriptor.messageType.first { it.name == "QuotaFailure" }
  }

  @InternalProtoApi
  override fun newMutable(): MutableQuotaFailure {
    return QuotaFailureImpl()
  }

  /**
   * Registers the nested violation type as the only child of this message.
   */
  override fun children(): Array<ProtoSupport<*>> = arrayOf(
    QuotaFailure.Violation
  )

  public open class ViolationSupport : MessageSupport<QuotaFailure.Violation, MutableQuotaFailure.MutableViolation>() {
    override val name: String
      get() = ".google.rpc.QuotaFailure.Violation"

    public override val parent: QuotaFailure.Companion
      get() = QuotaFailure.Companion

    override val descriptor: DescriptorProto by lazy {
      // Searched among the parent message's nested types rather than the file's top-level types,
      // and also computed lazily.
      QuotaFailure.descriptor.nestedType.first { it.name == "Violation" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableQuotaFailure.MutableViolation {
      return QuotaFailureImpl.ViolationImpl()
    }
  }
}
