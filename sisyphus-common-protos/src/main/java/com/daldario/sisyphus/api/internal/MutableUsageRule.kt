/*
 * Editable UsageRule with a selector string and two Boolean flags. The Boolean clear functions are
 * declared to return Boolean?, so callers must handle null.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.UsageRule
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableUsageRule : UsageRule, MutableMessage<UsageRule, MutableUsageRule> {
    override var selector: String

    override var allowUnregisteredCalls: Boolean

    override var skipServiceControl: Boolean

    fun clearSelector(): String?

    fun clearAllowUnregisteredCalls(): Boolean?

    fun clearSkipServiceControl(): Boolean?
}
