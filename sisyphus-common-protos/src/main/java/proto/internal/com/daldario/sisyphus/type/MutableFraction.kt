/*
 * Mutable view of Fraction with a writable Long numerator and denominator; each clear function
 * returns a nullable Long.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.type.Fraction

interface MutableFraction : MutableMessage<Fraction, MutableFraction>, Fraction {
    override var numerator: Long

    override var denominator: Long

    fun clearNumerator(): Long?

    fun clearDenominator(): Long?
}
