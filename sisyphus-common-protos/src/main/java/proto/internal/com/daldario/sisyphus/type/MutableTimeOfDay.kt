/*
 * Mutable view of TimeOfDay that makes hours, minutes, seconds and nanos writable Int properties,
 * each paired with a clear function returning Int?.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.type.TimeOfDay

interface MutableTimeOfDay : MutableMessage<TimeOfDay, MutableTimeOfDay>, TimeOfDay {
    override var hours: Int

    override var minutes: Int

    override var seconds: Int

    override var nanos: Int

    fun clearHours(): Int?

    fun clearMinutes(): Int?

    fun clearSeconds(): Int?

    fun clearNanos(): Int?
}
