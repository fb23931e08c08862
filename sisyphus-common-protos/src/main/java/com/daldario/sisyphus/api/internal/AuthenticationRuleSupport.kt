/*
 * Describes AuthenticationRule to the protobuf runtime: its fully qualified proto name, its parent
 * AuthMetadata file, its descriptor and a factory for empty AuthenticationRuleImpl instances.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.AuthenticationRule
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class AuthenticationRuleSupport : MessageSupport<AuthenticationRule, MutableAuthenticationRule>() {
    override val name: String
        get() = ".google.api.AuthenticationRule"

    override val parent: FileSupport
        get() = AuthMetadata

    /**
     * Resolved once, on first access, by simple name among the file's top-level messages; first
     * throws if none matches.
     */
    override val descriptor: DescriptorProto by lazy {
        AuthMetadata.descriptor.messageType.first { it.name == "AuthenticationRule" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableAuthenticationRule {
        return AuthenticationRuleImpl()
    }
}
