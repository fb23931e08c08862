/*
 * Read-only view of the `.google.api.VisibilityRule` message, with string `selector` and
 * `restriction` fields, each paired with a presence check; the companion carries the field names
 * and numbers 1 and 2 used when fields are addressed by name or number.
 */
package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.MutableVisibilityRule
import com.daldario.sisyphus.api.internal.VisibilityRuleSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

@ProtobufDefinition(".google.api.VisibilityRule")
public interface VisibilityRule : Message<VisibilityRule, MutableVisibilityRule> {
    public val selector: String

    public val restriction: String

    public fun hasSelector(): Boolean

    public fun hasRestriction(): Boolean

    public companion object : VisibilityRuleSupport() {
        public const val SELECTOR_FIELD_NAME: String = "selector"

        public const val SELECTOR_FIELD_NUMBER: Int = 1

        public const val RESTRICTION_FIELD_NAME: String = "restriction"

        public const val RESTRICTION_FIELD_NUMBER: Int = 2
    }
}
