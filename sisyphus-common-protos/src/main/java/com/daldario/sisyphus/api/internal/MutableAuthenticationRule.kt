/*
 * Writable form of AuthenticationRule combining a string selector, an optional OAuthRequirements
 * message, a flag and a repeated list of AuthRequirement entries.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.AuthRequirement
import com.daldario.sisyphus.api.AuthenticationRule
import com.daldario.sisyphus.api.OAuthRequirements
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableAuthenticationRule : MutableMessage<AuthenticationRule, MutableAuthenticationRule>, AuthenticationRule {
    override var selector: String

    /**
     * Nullable because a message-typed field can be absent; clearOauth pairs with it.
     */
    override var oauth: OAuthRequirements?

    override var allowWithoutCredential: Boolean

    override val requirements: MutableList<AuthRequirement>

    /**
     * Every clear method declared here returns a nullable value except clearRequirements, which
     * returns a non-null list.
     */
    fun clearSelector(): String?

    fun clearOauth(): OAuthRequirements?

    fun clearAllowWithoutCredential(): Boolean?

    fun clearRequirements(): MutableList<AuthRequirement>
}
