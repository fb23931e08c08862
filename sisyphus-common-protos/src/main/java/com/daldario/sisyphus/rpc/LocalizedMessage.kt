package com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.rpc.internal.LocalizedMessageSupport
import com.daldario.sisyphus.rpc.internal.MutableLocalizedMessage

/**
 * Provides a localized error message that is safe to return to the user.
 */
@ProtobufDefinition(name = ".google.rpc.LocalizedMessage")
interface LocalizedMessage : Message<LocalizedMessage, MutableLocalizedMessage> {
    /**
     * The locale following the BCP 47 specification, such as "en-US", "fr-CH" or "es-MX".
     */
    val locale: String

    /**
     * The localized error message in the above locale.
     */
    val message: String

    fun hasLocale(): Boolean

    fun hasMessage(): Boolean

    companion object : LocalizedMessageSupport() {
        const val LOCALE_FIELD_NAME = "locale"
        const val LOCALE_FIELD_NUMBER = 1
        const val MESSAGE_FIELD_NAME = "message"
        const val MESSAGE_FIELD_NUMBER = 2
    }
}
