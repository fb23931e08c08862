/*
 * Supplies the message descriptors and factory functions for BadRequest and its nested
 * FieldViolation type. Each factory call builds a fresh mutable implementation object and returns
 * it under the read-only message type. Each descriptor is found by name on first access and then
 * cached.
 */
package proto.internal.com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.rpc.BadRequest

public abstract class BadRequestSupport : ProtoSupport<BadRequest, MutableBadRequest>("google.rpc.BadRequest") {
  /**
   * Found lazily by scanning the file's top-level message types. first throws
   * NoSuchElementException if no entry matches the name.
   */
  public override val descriptor: DescriptorProto by
      lazy { ErrorDetailsFileMeta.descriptor.messageType.first { it.name == "BadRequest" } }

  @InternalProtoApi
  public override fun newMutable(): MutableBadRequest = BadRequestImpl()

  public operator fun invoke(): BadRequest = newMutable()

  /**
   * The block configures the new mutable instance before it is handed back, so a message can be
   * built in one expression.
   */
  public operator fun invoke(block: MutableBadRequest.() -> Unit): BadRequest = newMutable().apply(block)

  public abstract class FieldViolationSupport :
      ProtoSupport<BadRequest.FieldViolation,
          MutableBadRequest.MutableFieldViolation>("google.rpc.BadRequest.FieldViolation") {
    // Searched among the parent message's nested types rather than the file's top-level ones.
    public override val descriptor: DescriptorProto by
        lazy { BadRequest.descriptor.nestedType.first { it.name == "FieldViolation" } }

    @InternalProtoApi
    public override fun newMutable(): MutableBadRequest.MutableFieldViolation = BadRequestImpl.FieldViolationImpl()

    public operator fun invoke(): BadRequest.FieldViolation = newMutable()

    public operator fun invoke(block: MutableBadRequest.MutableFieldViolation.() -> Unit):
        BadRequest.FieldViolation = newMutable().apply(block)
  }
}
