/*
 * Writable form of Control with an environment string and a mutable list of MethodPolicy.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Control
import com.daldario.sisyphus.api.MethodPolicy
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableControl : MutableMessage<Control, MutableControl>, Control {
    override var environment: String

    /**
     * A val, so entries are edited in place.
     */
    override val methodPolicies: MutableList<MethodPolicy>

    fun clearEnvironment(): String?

    fun clearMethodPolicies(): MutableList<MethodPolicy>
}
