/*
 * Mutable view of Money with writable currencyCode, units and nanos, where units is a Long and
 * nanos an Int. Each field has its own clear function.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.type.Money

interface MutableMoney : MutableMessage<Money, MutableMoney>, Money {
    override var currencyCode: String

    override var units: Long

    override var nanos: Int

    fun clearCurrencyCode(): String?

    fun clearUnits(): Long?

    fun clearNanos(): Int?
}
