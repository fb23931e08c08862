package com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.type.internal.LocalizedTextSupport
import com.daldario.sisyphus.type.internal.MutableLocalizedText

/**
 * Localized variant of a text in a particular language.
 *
 * Protobuf type `google.type.LocalizedText`
 */
@ProtobufDefinition(name = ".google.type.LocalizedText")
public interface LocalizedText : Message<LocalizedText, MutableLocalizedText> {
  /**
   * Localized string in the language corresponding to `language_code` below.
   *
   * `string text = 1;`
   */
  public val text: String

  /**
   * The text's BCP-47 language code, such as "en-US" or "sr-Latn".
   *
   * `string language_code = 2;`
   */
  public val languageCode: String

  /**
   * Returns true if field [text] is set.
   *
   * `string text = 1;`
   */
  public fun hasText(): Boolean

  /**
   * Returns true if field [languageCode] is set.
   *
   * `string language_code = 2;`
   */
  public fun hasLanguageCode(): Boolean

  /**
   * text is expected to be in the language named by language_code.
   */
  public companion object : LocalizedTextSupport() {
    public const val TEXT_FIELD_NAME: String = "text"

    public const val TEXT_FIELD_NUMBER: Int = 1

    /**
     * The proto name is snake_case while the Kotlin property is languageCode. The value is a
     * BCP-47 tag such as "en-US" or "sr-Latn".
     */
    public const val LANGUAGE_CODE_FIELD_NAME: String = "language_code"

    public const val LANGUAGE_CODE_FIELD_NUMBER: Int = 2
  }
}
