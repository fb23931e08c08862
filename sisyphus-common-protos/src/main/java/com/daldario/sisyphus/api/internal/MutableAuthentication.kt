/*
 * Writable form of Authentication that narrows both repeated fields, rules and providers, to
 * mutable lists.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.AuthProvider
import com.daldario.sisyphus.api.Authentication
import com.daldario.sisyphus.api.AuthenticationRule
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableAuthentication : MutableMessage<Authentication, MutableAuthentication>, Authentication {
    override val rules: MutableList<AuthenticationRule>

    override val providers: MutableList<AuthProvider>

    /**
     * Unlike scalar clears elsewhere, list clears return a non-null list.
     */
    fun clearRules(): MutableList<AuthenticationRule>

    fun clearProviders(): MutableList<AuthProvider>
}
