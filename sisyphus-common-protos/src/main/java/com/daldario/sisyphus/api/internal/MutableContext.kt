/*
 * Writable form of Context that narrows rules to a mutable list of ContextRule.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Context
import com.daldario.sisyphus.api.ContextRule
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableContext : MutableMessage<Context, MutableContext>, Context {
    override val rules: MutableList<ContextRule>

    fun clearRules(): MutableList<ContextRule>
}
