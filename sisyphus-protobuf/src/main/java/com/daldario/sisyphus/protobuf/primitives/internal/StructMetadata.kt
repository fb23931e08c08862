package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.ListValue
import com.daldario.sisyphus.protobuf.primitives.NullValue
import com.daldario.sisyphus.protobuf.primitives.Struct
import com.daldario.sisyphus.protobuf.primitives.Value

internal object StructMetadata : FileSupport() {
    override val name: String = "google/protobuf/struct.proto"

    /**
     * Read on first access, so the descriptor resource is parsed only when someone asks for it.
     */
    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/protobuf/struct.pb")
    }

    override fun children(): Array<ProtoSupport<*>> {
        // Nested types, such as Struct.FieldsEntry, are listed by their message's support.
        return arrayOf(
            Struct.Companion,
            Value.Companion,
            ListValue.Companion,
            NullValue.Companion,
        )
    }
}
