/*
 * Describes the timeofday proto file. On first access the descriptor is read before init runs, and
 * then the file and the TimeOfDay class are registered with ProtoTypes under the message's full
 * name.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.type.TimeOfDay

public object TimeofdayFileMeta : ProtoFileMeta {
    override val name: String = "google/type/timeofday.proto"

    override val descriptor: FileDescriptorProto = this.readDescriptor()

    init {
        ProtoTypes.registerFileMeta(this)
        ProtoTypes.registerProtoType("google.type.TimeOfDay", TimeOfDay::class)
    }
}
