package proto.internal.com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.ListValue
import com.daldario.sisyphus.protobuf.primitives.NullValue
import com.daldario.sisyphus.protobuf.primitives.Struct
import com.daldario.sisyphus.protobuf.primitives.Value

internal object StructFileMeta : ProtoFileMeta {
    override val name: String = "google/protobuf/struct.proto"

    /**
     * Property initializers run in declaration order before the init block, so the descriptor is
     * ready when this meta is registered.
     */
    override val descriptor: FileDescriptorProto = readDescriptor()

    init {
        ProtoTypes.registerFileMeta(this)
        // Nested types register under their dotted full name, such as Struct.FieldsEntry.
        ProtoTypes.registerProtoType("google.protobuf.Struct", Struct::class)
        ProtoTypes.registerProtoType(
            "google.protobuf.Struct.FieldsEntry",
            Struct.FieldsEntry::class
        )
        ProtoTypes.registerProtoType("google.protobuf.Value", Value::class)
        ProtoTypes.registerProtoType("google.protobuf.ListValue", ListValue::class)
        ProtoTypes.registerProtoType("google.protobuf.NullValue", NullValue::class)
    }
}
