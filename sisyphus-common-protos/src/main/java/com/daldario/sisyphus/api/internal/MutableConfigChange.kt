/*
 * Writable form of ConfigChange, with element, old and new values, a change type and a list of
 * Advice. Scalars are vars; advices is a mutable list.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Advice
import com.daldario.sisyphus.api.ChangeType
import com.daldario.sisyphus.api.ConfigChange
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableConfigChange : MutableMessage<ConfigChange, MutableConfigChange>, ConfigChange {
    override var element: String

    override var oldValue: String

    override var newValue: String

    override var changeType: ChangeType

    /**
     * Edited in place; clearAdvices returns a non-null list.
     */
    override val advices: MutableList<Advice>

    fun clearElement(): String?

    fun clearOldValue(): String?

    fun clearNewValue(): String?

    fun clearChangeType(): ChangeType?

    fun clearAdvices(): MutableList<Advice>
}
