/*
 * Writable form of ContextRule: a selector plus four string lists, requested, provided, and
 * allowed request and response extensions, each exposed as a MutableList.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.ContextRule
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableContextRule : MutableMessage<ContextRule, MutableContextRule>, ContextRule {
    override var selector: String

    override val requested: MutableList<String>

    override val provided: MutableList<String>

    override val allowedRequestExtensions: MutableList<String>

    override val allowedResponseExtensions: MutableList<String>

    /**
     * Only the selector clear returns a nullable value; the four list clears return non-null
     * lists.
     */
    fun clearSelector(): String?

    fun clearRequested(): MutableList<String>

    fun clearProvided(): MutableList<String>

    fun clearAllowedRequestExtensions(): MutableList<String>

    fun clearAllowedResponseExtensions(): MutableList<String>
}
