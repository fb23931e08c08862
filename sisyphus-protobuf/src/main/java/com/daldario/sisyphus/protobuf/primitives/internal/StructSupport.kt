/*
 * Gives the runtime the full name, owning file support, descriptor and mutable-instance factory of
 * google.protobuf.Struct.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.Struct

open class StructSupport : MessageSupport<Struct, MutableStruct>() {
    override val name: String
        get() = ".google.protobuf.Struct"

    override val parent: FileSupport
        get() = StructMetadata

    /**
     * Looked up among the top-level message types of struct.proto, matched on the short name
     * Struct rather than the dotted full name.
     */
    override val descriptor: DescriptorProto by lazy {
        StructMetadata.descriptor.messageType.first { it.name == "Struct" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableStruct = StructImpl()
}
