package com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.type.internal.MoneySupport
import com.daldario.sisyphus.type.internal.MutableMoney

/**
 * The amount is units plus nanos times 10^-9 in the given currency; for example 2.5 is units=2 and
 * nanos=500,000,000.
 */
@ProtobufDefinition(name = ".google.type.Money")
interface Money : Message<Money, MutableMoney> {
    // 3 letter currency code defined in ISO 4217.
    val currencyCode: String

    // The whole units of the amount as mandatory.
    // For example if `currencyCode` is `"USD"`, then 1 unit is one US dollar.
    val units: Long

    // Number of nano (10^-9) units of the amount as mandatory.
    // The value must be between -999,999,999 and +999,999,999 inclusive.
    // If `units` is positive, `nanos` must be positive or zero.
    // If `units` is zero, `nanos` can be positive, zero, or negative.
    // If `units` is negative, `nanos` must be negative or zero.
    // For example $-1.75 is represented as `units`=-1 and `nanos`=-750,000,000.
    val nanos: Int

    fun hasCurrencyCode(): Boolean

    fun hasUnits(): Boolean

    fun hasNanos(): Boolean

    companion object : MoneySupport() {
        const val CURRENCY_CODE_FIELD_NAME = "currency_code"
        /**
         * Field numbers are the protobuf wire tags, so changing one would break reading data
         * encoded with the old number.
         */
        const val CURRENCY_CODE_FIELD_NUMBER = 1
        const val UNITS_FIELD_NAME = "units"
        const val UNITS_FIELD_NUMBER = 2
        const val NANOS_FIELD_NAME = "nanos"
        const val NANOS_FIELD_NUMBER = 3
    }
}
