/*
 * Mutable view of Date: year, month and day become writable Int properties, and each one has a
 * clear function that returns Int?.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.type.Date

interface MutableDate : MutableMessage<Date, MutableDate>, Date {
    override var year: Int

    override var month: Int

    override var day: Int

    fun clearYear(): Int?

    fun clearMonth(): Int?

    fun clearDay(): Int?
}
