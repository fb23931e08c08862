/*
 * Mutable form of Date whose year, month and day are each writable and paired with a clear method
 * that returns a nullable Int.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.type.Date

interface MutableDate : MutableMessage<Date, MutableDate>, Date {
    override var year: Int

    fun clearYear(): Int?

    override var month: Int

    fun clearMonth(): Int?

    override var day: Int

    fun clearDay(): Int?
}
