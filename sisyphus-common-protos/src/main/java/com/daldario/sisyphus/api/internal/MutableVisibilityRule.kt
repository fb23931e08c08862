/*
 * Editable VisibilityRule with writable selector and restriction strings, each with a clear
 * function declared to return a nullable String.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.VisibilityRule
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableVisibilityRule : VisibilityRule, MutableMessage<VisibilityRule, MutableVisibilityRule> {
    override var selector: String

    override var restriction: String

    fun clearSelector(): String?

    fun clearRestriction(): String?
}
