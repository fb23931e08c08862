/*
 * Mutable form of Decimal that holds its value as a string, with a clear method that returns a
 * nullable String.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.type.Decimal

interface MutableDecimal : MutableMessage<Decimal, MutableDecimal>, Decimal {
    override var value: String

    fun clearValue(): String?
}
