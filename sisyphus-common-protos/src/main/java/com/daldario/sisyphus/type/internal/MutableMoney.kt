/*
 * Writable form of Money. The amount is split into a currency code, a Long units field and an Int
 * nanos field, each settable and clearable.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.type.Money

interface MutableMoney : Money, MutableMessage<Money, MutableMoney>  {
    override var currencyCode: kotlin.String

    override var units: kotlin.Long

    override var nanos: kotlin.Int

    fun clearCurrencyCode(): kotlin.String?

    fun clearUnits(): kotlin.Long?

    fun clearNanos(): kotlin.Int?
}
