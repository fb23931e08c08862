/*
 * Editable SystemParameters holding one in-place list of SystemParameterRule entries and a
 * function that clears it, declared to return a MutableList.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.SystemParameterRule
import com.daldario.sisyphus.api.SystemParameters
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableSystemParameters : SystemParameters, MutableMessage<SystemParameters, MutableSystemParameters> {
    override val rules: MutableList<SystemParameterRule>

    fun clearRules(): MutableList<SystemParameterRule>
}
