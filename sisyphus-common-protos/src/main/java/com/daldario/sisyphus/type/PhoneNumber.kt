package com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.OneOfValue
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.type.internal.MutablePhoneNumber
import com.daldario.sisyphus.type.internal.PhoneNumberSupport

@ProtobufDefinition(name = ".google.type.PhoneNumber")
interface PhoneNumber : Message<PhoneNumber, MutablePhoneNumber> {
    @ProtobufDefinition(name = ".google.type.PhoneNumber.ShortCode")
    interface ShortCode : Message<ShortCode, MutablePhoneNumber.MutableShortCode> {
        // Required. The BCP-47 region code of the location where calls to this
        // short code can be made, such as "US" and "BB".
        val regionCode: String

        // Required. The short code digits, without a leading plus ('+') or country
        // calling code, e.g. "211".
        val number: String

        fun hasRegionCode(): Boolean

        fun hasNumber(): Boolean

        /**
         * Short code field numbers start again at 1 because they belong to the nested message, not
         * to PhoneNumber.
         */
        companion object : PhoneNumberSupport.ShortCodeSupport() {
            const val REGION_CODE_FIELD_NAME = "region_code"
            const val REGION_CODE_FIELD_NUMBER = 1
            const val NUMBER_FIELD_NAME = "number"
            const val NUMBER_FIELD_NUMBER = 2
        }
    }

    /**
     * Under protobuf oneof rules, at most one of E164Number or ShortCode is set, and kind is null
     * when neither is.
     */
    sealed interface Kind<T> : OneOfValue<T> {
        // The phone number, represented as a leading plus sign ('+'), followed by a
        // phone number that uses a relaxed ITU E.164 format consisting of the
        // country calling code (1 to 3 digits) and the subscriber number, with no
        // additional spaces or formatting.
        //
        // National-only numbers are not allowed.
        data class E164Number(override val value: String) : Kind<String>
        /**
         * This case wraps the nested ShortCode message rather than a string, so its value carries
         * its own region code and number.
         */
        data class ShortCode(override val value: PhoneNumber.ShortCode) : Kind<PhoneNumber.ShortCode>
    }

    // The phone number in E.164 format, when the oneof holds one.
    val e164Number: String

    // The short code, when the oneof holds one.
    val shortCode: ShortCode?

    // Required. Either a regular number, or a short code.
    val kind: Kind<*>?

    // The phone number's extension. The extension is not standardized in ITU
    // recommendations, except for being defined as a series of numbers with a
    // maximum length of 40 digits.  Other than digits, some other dialing
    // characters such as ',' (indicating a wait) or '#' may be stored here.
    val extension: String

    fun hasE164Number(): Boolean

    fun hasShortCode(): Boolean

    fun hasExtension(): Boolean

    /**
     * e164_number (1) and short_code (2) are the two members of the kind oneof; extension (3) sits
     * outside it and can be set alongside either.
     */
    companion object : PhoneNumberSupport() {
        const val E164_NUMBER_FIELD_NAME = "e164_number"
        const val E164_NUMBER_FIELD_NUMBER = 1
        const val SHORT_CODE_FIELD_NAME = "short_code"
        const val SHORT_CODE_FIELD_NUMBER = 2
        const val EXTENSION_FIELD_NAME = "extension"
        const val EXTENSION_FIELD_NUMBER = 3
    }
}
