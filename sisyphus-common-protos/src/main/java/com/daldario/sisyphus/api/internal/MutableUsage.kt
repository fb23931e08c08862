/*
 * Editable Usage with two in-place lists, one of plain strings and one of UsageRule entries, and a
 * writable string field, each with its own clear function.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Usage
import com.daldario.sisyphus.api.UsageRule
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableUsage : Usage, MutableMessage<Usage, MutableUsage> {
    override val requirements: MutableList<String>

    override val rules: MutableList<UsageRule>

    override var producerNotificationChannel: String

    fun clearRequirements(): MutableList<String>

    fun clearRules(): MutableList<UsageRule>

    fun clearProducerNotificationChannel(): String?
}
