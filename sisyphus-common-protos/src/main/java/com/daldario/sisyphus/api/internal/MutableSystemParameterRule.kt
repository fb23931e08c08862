/*
 * Editable SystemParameterRule that pairs a writable selector string with an in-place list of
 * SystemParameter entries, plus a clear function for each field.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.SystemParameter
import com.daldario.sisyphus.api.SystemParameterRule
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableSystemParameterRule : SystemParameterRule, MutableMessage<SystemParameterRule, MutableSystemParameterRule> {
    override var selector: String

    override val parameters: MutableList<SystemParameter>

    fun clearSelector(): String?

    fun clearParameters(): MutableList<SystemParameter>
}
