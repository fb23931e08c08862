/*
 * Factory and descriptor holder for google.rpc.PreconditionFailure: invoke creates a fresh
 * PreconditionFailureImpl through newMutable and returns that same object typed as
 * PreconditionFailure, optionally after running a builder block on it, and ViolationSupport does
 * the same for the nested Violation.
 */
package proto.internal.com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.rpc.PreconditionFailure

public abstract class PreconditionFailureSupport : ProtoSupport<PreconditionFailure,
    MutablePreconditionFailure>("google.rpc.PreconditionFailure") {
  /**
   * Computed once, on first access, by scanning the message types of
   * ErrorDetailsFileMeta.descriptor for the name PreconditionFailure; first throws
   * NoSuchElementException if no entry matches.
   */
  public open val descriptor: DescriptorProto by lazy {
    ErrorDetailsFileMeta.descriptor.messageType.first { it.name == "PreconditionFailure" }
  }

  @InternalProtoApi
  override fun newMutable(): MutablePreconditionFailure = PreconditionFailureImpl()

  public operator fun invoke(): PreconditionFailure = newMutable()

  /**
   * The block runs on the new mutable instance before it is returned, so fields set inside it show
   * up in the result.
   */
  public inline operator fun invoke(block: MutablePreconditionFailure.() -> Unit): PreconditionFailure =
      newMutable().apply(block)

  public abstract class ViolationSupport : ProtoSupport<PreconditionFailure.Violation,
      MutablePreconditionFailure.MutableViolation>("google.rpc.PreconditionFailure.Violation") {
    public open val descriptor: DescriptorProto by lazy {
      // Searches the nested types of PreconditionFailure.descriptor rather than the file-level
      // list, since Violation is declared inside PreconditionFailure.
      PreconditionFailure.descriptor.nestedType.first { it.name == "Violation" }
    }

    @InternalProtoApi
    override fun newMutable(): MutablePreconditionFailure.MutableViolation =
        PreconditionFailureImpl.ViolationImpl()

    public operator fun invoke(): PreconditionFailure.Violation = newMutable()

    public inline operator fun invoke(block: MutablePreconditionFailure.MutableViolation.() -> Unit): PreconditionFailure.Violation
        = newMutable().apply(block)
  }
}
