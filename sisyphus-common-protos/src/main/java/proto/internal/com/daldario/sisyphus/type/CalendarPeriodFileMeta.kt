/*
 * On first access, registers this file's descriptor with ProtoTypes and binds the
 * google.type.CalendarPeriod proto name to the CalendarPeriod class.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.type.CalendarPeriod

// @formatter:off
// TargetFile: google/type/calendar_period.proto

object CalendarPeriodFileMeta : ProtoFileMeta {
    override val name: String = "google/type/calendar_period.proto"

    /**
     * Kotlin runs initializers in declaration order, so this is set before init passes the object
     * to ProtoTypes.
     */
    override val descriptor: FileDescriptorProto = readDescriptor()

    init {
        ProtoTypes.registerFileMeta(this)
        ProtoTypes.registerProtoType(
            "google.type.CalendarPeriod",
            CalendarPeriod::class
        )
    }
}
