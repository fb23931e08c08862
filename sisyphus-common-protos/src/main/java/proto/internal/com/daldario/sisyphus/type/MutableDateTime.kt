/*
 * Mutable view of DateTime that makes each of its ten fields writable. Every field is paired with
 * a clear function whose return type is that field's type, made nullable. MutableMessage is
 * parameterised with DateTime and this interface.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Duration
import com.daldario.sisyphus.type.DateTime
import com.daldario.sisyphus.type.TimeZone

interface MutableDateTime : MutableMessage<DateTime, MutableDateTime>, DateTime {
    /**
     * timeOffset, utcOffset and timeZone are nullable, so unlike the Int fields they can be
     * assigned null directly.
     */
    override var timeOffset: DateTime.TimeOffset<*>?

    override var year: Int

    override var month: Int

    override var day: Int

    override var hours: Int

    override var minutes: Int

    override var seconds: Int

    override var nanos: Int

    override var utcOffset: Duration?

    override var timeZone: TimeZone?

    fun clearTimeOffset(): DateTime.TimeOffset<*>?

    fun clearYear(): Int?

    fun clearMonth(): Int?

    fun clearDay(): Int?

    fun clearHours(): Int?

    fun clearMinutes(): Int?

    fun clearSeconds(): Int?

    fun clearNanos(): Int?

    fun clearUtcOffset(): Duration?

    fun clearTimeZone(): TimeZone?
}
