/*
 * Writable form of Fraction. The Long numerator and denominator become settable, and each has a
 * clear method declared to return Long?.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.type.Fraction

interface MutableFraction : Fraction, MutableMessage<Fraction, MutableFraction>  {
    override var numerator: kotlin.Long

    override var denominator: kotlin.Long

    fun clearNumerator(): kotlin.Long?

    fun clearDenominator(): kotlin.Long?
}
