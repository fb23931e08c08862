/*
 * Writable form of Backend: it only narrows rules to a mutable list of BackendRule.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Backend
import com.daldario.sisyphus.api.BackendRule
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableBackend : MutableMessage<Backend, MutableBackend>, Backend {
    override val rules: MutableList<BackendRule>

    fun clearRules(): MutableList<BackendRule>
}
