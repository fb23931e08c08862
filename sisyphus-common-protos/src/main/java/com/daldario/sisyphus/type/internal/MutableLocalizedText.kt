/*
 * Writable form of LocalizedText. The text and its language code can be reassigned or cleared, and
 * the clear methods are declared to return String?.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.type.LocalizedText

interface MutableLocalizedText : LocalizedText, MutableMessage<LocalizedText, MutableLocalizedText>  {
    override var text: kotlin.String

    override var languageCode: kotlin.String

    fun clearText(): kotlin.String?

    fun clearLanguageCode(): kotlin.String?
}
