/*
 * Binds the message to the full name google.api.ProjectProperties, finds its descriptor in the
 * file metadata, and creates new instances backed by ProjectPropertiesImpl.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.ProjectProperties
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

public abstract class ProjectPropertiesSupport : ProtoSupport<ProjectProperties,
    MutableProjectProperties>("google.api.ProjectProperties") {
  public override val descriptor: DescriptorProto by lazy {
    // Lazy, so the search runs on first access; first throws if no message type has that name.
    ConsumerFileMeta.descriptor.messageType.first { it.name == "ProjectProperties" }
  }

  @InternalProtoApi
  public override fun newMutable(): MutableProjectProperties = ProjectPropertiesImpl()

  public operator fun invoke(): ProjectProperties = newMutable()

  /**
   * Applies the block to a fresh mutable instance, then returns it typed as the read-only
   * interface.
   */
  public inline operator fun invoke(block: MutableProjectProperties.() -> Unit): ProjectProperties {
    val properties = newMutable()
    properties.block()
    return properties
  }
}
