/*
 * Factory and descriptor holder for google.rpc.QuotaFailure: each invoke call builds a new
 * QuotaFailureImpl through newMutable, may apply a configuring block, and hands back that same
 * object typed as QuotaFailure, and ViolationSupport repeats this for Violation.
 */
package proto.internal.com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.rpc.QuotaFailure

public abstract class QuotaFailureSupport : ProtoSupport<QuotaFailure,
    MutableQuotaFailure>("google.rpc.QuotaFailure") {
  /**
   * Resolved lazily, once, by finding the message type named QuotaFailure in
   * ErrorDetailsFileMeta.descriptor; first throws NoSuchElementException when no name matches.
   */
  public open val descriptor: DescriptorProto by lazy {
    ErrorDetailsFileMeta.descriptor.messageType.first { it.name == "QuotaFailure" }
  }

  @InternalProtoApi
  override fun newMutable(): MutableQuotaFailure = QuotaFailureImpl()

  public operator fun invoke(): QuotaFailure = newMutable()

  /**
   * Being inline, the block is expanded at the call site and applied to the new instance before it
   * is returned.
   */
  public inline operator fun invoke(block: MutableQuotaFailure.() -> Unit): QuotaFailure = newMutable().apply(block)

  public abstract class ViolationSupport : ProtoSupport<QuotaFailure.Violation,
      MutableQuotaFailure.MutableViolation>("google.rpc.QuotaFailure.Violation") {
    public open val descriptor: DescriptorProto by lazy {
      // Violation is looked up among the nested types of QuotaFailure.descriptor, not in the
      // file-level message list.
      QuotaFailure.descriptor.nestedType.first { it.name == "Violation" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableQuotaFailure.MutableViolation = QuotaFailureImpl.ViolationImpl()

    public operator fun invoke(): QuotaFailure.Violation = newMutable()

    public inline operator fun invoke(block: MutableQuotaFailure.MutableViolation.() -> Unit): QuotaFailure.Violation =
        newMutable().apply(block)
  }
}
