/*
 * Gives reflection data for OAuthRequirements: its fully qualified protobuf name, the AuthMetadata
 * file that owns it, its descriptor looked up by name in that file, and new empty
 * OAuthRequirementsImpl instances from newMutable.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.OAuthRequirements
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

/**
 * This open class provided basic reflection operations about [OAuthRequirements].
 */
open class OAuthRequirementsSupport : MessageSupport<OAuthRequirements, MutableOAuthRequirements>() {
    override val name: String
        get() = ".google.api.OAuthRequirements"

    override val parent: FileSupport
        get() = AuthMetadata

    /**
     * Found once, on first access; first() throws if AuthMetadata has no message type named
     * OAuthRequirements.
     */
    override val descriptor: DescriptorProto by lazy {
        AuthMetadata.descriptor.messageType.first { it.name == "OAuthRequirements" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableOAuthRequirements = OAuthRequirementsImpl()
}
