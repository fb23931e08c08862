/*
 * Singleton for google/type/money.proto. The descriptor property is read before the init block
 * runs, and the init block then registers the file and maps google.type.Money to the Money class.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.type.Money

public object MoneyFileMeta : ProtoFileMeta {
    override val name: String = "google/type/money.proto"

    override val descriptor: FileDescriptorProto = readDescriptor()

    init {
        ProtoTypes.registerFileMeta(this)
        ProtoTypes.registerProtoType("google.type.Money", Money::class)
    }
}
