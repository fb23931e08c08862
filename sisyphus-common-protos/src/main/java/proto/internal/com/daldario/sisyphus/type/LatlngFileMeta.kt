/*
 * Singleton for google/type/latlng.proto. The descriptor property is read before the init block
 * runs, and the init block then registers the file and maps google.type.LatLng to the LatLng
 * class.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.type.LatLng

public object LatlngFileMeta : ProtoFileMeta {
    override val name: String = "google/type/latlng.proto"

    override val descriptor: FileDescriptorProto = readDescriptor()

    init {
        ProtoTypes.registerFileMeta(this)
        ProtoTypes.registerProtoType("google.type.LatLng", LatLng::class)
    }
}
