/*
 * Supplies the factory and lazily resolved descriptor for the audit RequestMetadata message. Both
 * invoke operators create a RequestMetadataImpl through newMutable; the block form runs the
 * builder on it before returning it as the read-only type.
 */
package proto.internal.com.daldario.sisyphus.cloud.audit

import com.daldario.sisyphus.cloud.audit.RequestMetadata
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

public abstract class RequestMetadataSupport : ProtoSupport<RequestMetadata, MutableRequestMetadata>(
    fullName = "google.cloud.audit.RequestMetadata"
) {
  public override val descriptor: DescriptorProto by lazy {
    // first throws NoSuchElementException if the file descriptor has no message named
    // RequestMetadata.
    AuditLogFileMeta.descriptor.messageType.first { it.name == "RequestMetadata" }
  }

  @InternalProtoApi
  public override fun newMutable(): MutableRequestMetadata = RequestMetadataImpl()

  public operator fun invoke(): RequestMetadata = newMutable()

  public operator fun invoke(block: MutableRequestMetadata.() -> Unit): RequestMetadata {
    val metadata = newMutable()
    metadata.apply(block)
    return metadata
  }
}
