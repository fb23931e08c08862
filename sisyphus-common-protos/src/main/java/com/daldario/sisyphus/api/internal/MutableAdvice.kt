/*
 * Writable form of Advice whose description can be reassigned or cleared.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Advice
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableAdvice : MutableMessage<Advice, MutableAdvice>, Advice {
    override var description: String

    fun clearDescription(): String?
}
