/*
 * Singleton for google/type/date.proto. Kotlin initializes members in declaration order, so the
 * descriptor is read before init registers this file meta and maps the google.type.Date name to
 * the Date class.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.type.Date

object DateFileMeta : ProtoFileMeta {
    override val name: String = "google/type/date.proto"

    override val descriptor: FileDescriptorProto = this.readDescriptor(
    )

    init {
        ProtoTypes.registerFileMeta(
            this,
        )
        ProtoTypes.registerProtoType("google.type.Date", Date::class)
    }
}
