/*
 * Editable Visibility holding a single in-place list of VisibilityRule entries and a clear
 * function for it, declared to return a MutableList.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Visibility
import com.daldario.sisyphus.api.VisibilityRule
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableVisibility : Visibility, MutableMessage<Visibility, MutableVisibility> {
    override val rules: MutableList<VisibilityRule>

    fun clearRules(): MutableList<VisibilityRule>
}
