/*
 * Acts as the base for the TimeOfDay companion. It finds the message descriptor lazily in the
 * timeofday file metadata and creates TimeOfDayImpl instances, which a caller can fill in before
 * they are returned as read-only TimeOfDay.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.type.TimeOfDay

public abstract class TimeOfDaySupport : ProtoSupport<TimeOfDay, MutableTimeOfDay>("google.type.TimeOfDay") {
    public val descriptor: DescriptorProto by lazy {
        // first throws NoSuchElementException if no message type in the file is named TimeOfDay.
        TimeofdayFileMeta.descriptor.messageType.first { it.name == "TimeOfDay" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableTimeOfDay = TimeOfDayImpl()

    public operator fun invoke(): TimeOfDay = newMutable()

    public operator fun invoke(block: (MutableTimeOfDay) -> Unit): TimeOfDay {
        val mutable = newMutable()
        block(mutable)
        return mutable
    }
}
