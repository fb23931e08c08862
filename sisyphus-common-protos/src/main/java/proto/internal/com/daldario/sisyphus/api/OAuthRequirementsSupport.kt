/*
 * Binds OAuthRequirements to its protobuf type name and looks up its descriptor lazily in
 * AuthFileMeta on first use. It creates instances through newMutable, which both invoke operators
 * use to build either an empty message or one configured by a block.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.OAuthRequirements
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

abstract class OAuthRequirementsSupport :
    ProtoSupport<OAuthRequirements, MutableOAuthRequirements>("google.api.OAuthRequirements") {
  override val descriptor: DescriptorProto by lazy {
    AuthFileMeta.descriptor.messageType.first { it.name == "OAuthRequirements" }
  }

  @InternalProtoApi
  override fun newMutable(): MutableOAuthRequirements = OAuthRequirementsImpl()

    operator fun invoke(): OAuthRequirements {
        return newMutable()
    }

    inline operator fun invoke(block: MutableOAuthRequirements.() -> Unit): OAuthRequirements {
        return newMutable().apply(block)
    }
}
