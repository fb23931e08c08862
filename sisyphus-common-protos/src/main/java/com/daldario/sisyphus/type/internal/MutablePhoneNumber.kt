/*
 * Writable form of PhoneNumber, with a nested writable ShortCode type. A short code is therefore
 * edited through the same MutableMessage pattern as its parent, which pairs settable properties
 * with clear methods.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.type.PhoneNumber

interface MutablePhoneNumber : PhoneNumber, MutableMessage<PhoneNumber, MutablePhoneNumber>  {
    override var e164Number: kotlin.String

    override var shortCode: PhoneNumber.ShortCode?

    override var extension: kotlin.String

    /**
     * kind uses a star projection and has no matching clear method in this interface, so it
     * changes only through this property.
     */
    override var kind: PhoneNumber.Kind<*>?

    fun clearE164Number(): kotlin.String?

    fun clearShortCode(): PhoneNumber.ShortCode?

    fun clearExtension(): kotlin.String?

    interface MutableShortCode : PhoneNumber.ShortCode, MutableMessage<PhoneNumber.ShortCode, MutableShortCode>  {
        override var regionCode: kotlin.String

        override var number: kotlin.String

        fun clearRegionCode(): kotlin.String?

        fun clearNumber(): kotlin.String?
    }
}
