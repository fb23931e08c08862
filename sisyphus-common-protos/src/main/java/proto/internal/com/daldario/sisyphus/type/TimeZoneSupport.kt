/*
 * Acts as the base for the TimeZone companion. It finds the descriptor lazily by name in the
 * datetime file metadata, and its invoke operators build a TimeZoneImpl, optionally run a caller's
 * block on it, and return it as read-only TimeZone.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.type.TimeZone

public abstract class TimeZoneSupport : ProtoSupport<TimeZone, MutableTimeZone>("google.type.TimeZone") {
    public val descriptor: DescriptorProto by lazy {
        DatetimeFileMeta.descriptor.messageType.first { it.name == "TimeZone" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableTimeZone = TimeZoneImpl()

    public operator fun invoke(): TimeZone = newMutable()

    public operator fun invoke(block: (MutableTimeZone) -> Unit): TimeZone {
        val mutable = newMutable()
        block(mutable)
        return mutable
    }
}
