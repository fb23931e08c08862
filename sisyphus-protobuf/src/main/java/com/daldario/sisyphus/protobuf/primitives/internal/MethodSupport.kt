/*
 * Describes the Method message type of the API file: its qualified name, ApiMetadata as owner, a
 * descriptor found on first use, and a factory that returns MethodImpl.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.Method

open class MethodSupport : MessageSupport<Method, MutableMethod>() {
    override val name: String
        get() = ".google.protobuf.Method"

    override val parent: FileSupport
        get() = ApiMetadata

    /**
     * first throws if ApiMetadata's descriptor has no top-level message named Method.
     */
    override val descriptor: DescriptorProto by lazy {
        ApiMetadata.descriptor.messageType.first { it.name == "Method" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableMethod = MethodImpl()
}
