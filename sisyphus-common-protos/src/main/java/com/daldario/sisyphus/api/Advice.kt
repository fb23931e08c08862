package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.AdviceSupport
import com.daldario.sisyphus.api.internal.MutableAdvice
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * Generated advice about this change, used for providing more
 * information about how a change will affect the existing service.
 */
@ProtobufDefinition(".google.api.Advice")
interface Advice : Message<Advice, MutableAdvice> {
    /**
     * Useful description for why this advice was applied and what actions should
     * be taken to mitigate any implied risks.
     */
    val description: String

    fun hasDescription(): Boolean

    companion object : AdviceSupport() {
        const val DESCRIPTION_FIELD_NAME: String = "description"

        /**
         * Field 1 is not used by this message; description has always been field 2.
         */
        const val DESCRIPTION_FIELD_NUMBER: Int = 2
    }
}
