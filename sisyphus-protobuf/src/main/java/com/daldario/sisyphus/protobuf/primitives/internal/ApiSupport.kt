/*
 * Supplies the runtime's facts about the Api type: its qualified name, the file metadata that owns
 * it, its descriptor, and a factory that creates ApiImpl mutables.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.Api
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class ApiSupport : MessageSupport<Api, MutableApi>() {
    override val name: String
        get() = ".google.protobuf.Api"

    override val parent: FileSupport
        get() = ApiMetadata

    /**
     * Looked up once, on first access, by name among the file's message types; first throws if
     * none matches.
     */
    override val descriptor: DescriptorProto by lazy {
        ApiMetadata.descriptor.messageType.first { it.name == "Api" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableApi = ApiImpl()
}
