/*
 * Creates AuthenticationRule messages and supplies their descriptor. The descriptor is found by
 * name among AuthFileMeta's message types on first access. Both invoke operators build an
 * AuthenticationRuleImpl, and the second one runs a builder block on it before returning it as the
 * read-only type.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.AuthenticationRule
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

abstract class AuthenticationRuleSupport : ProtoSupport<AuthenticationRule, MutableAuthenticationRule>("google.api.AuthenticationRule") {
    override val descriptor: DescriptorProto by lazy {
        // This lookup runs on first access only; first throws NoSuchElementException if no message
        // type has this name.
        AuthFileMeta.descriptor.messageType.first { it.name == "AuthenticationRule" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableAuthenticationRule {
        return AuthenticationRuleImpl()
    }

    operator fun invoke(): AuthenticationRule {
        return newMutable()
    }

    operator fun invoke(block: MutableAuthenticationRule.() -> Unit): AuthenticationRule {
        return newMutable().apply(block)
    }
}
