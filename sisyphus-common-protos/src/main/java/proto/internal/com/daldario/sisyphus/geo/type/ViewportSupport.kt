/*
 * Base for the Viewport companion. It resolves the message descriptor lazily from ViewportFileMeta
 * by name and builds ViewportImpl instances through newMutable; the block form of invoke applies
 * the builder before returning the message as Viewport.
 */
package proto.internal.com.daldario.sisyphus.geo.type

import com.daldario.sisyphus.geo.type.Viewport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

public abstract class ViewportSupport : ProtoSupport<Viewport, MutableViewport>(
    fullName = "google.geo.type.Viewport"
) {
  public override val descriptor: DescriptorProto by lazy {
    ViewportFileMeta.descriptor.messageType.first { it.name == "Viewport" }
  }

  @InternalProtoApi
  public override fun newMutable(): MutableViewport = ViewportImpl()

  public operator fun invoke(): Viewport = newMutable()

  public operator fun invoke(block: MutableViewport.() -> Unit): Viewport {
    val viewport = newMutable()
    viewport.apply(block)
    return viewport
  }
}
