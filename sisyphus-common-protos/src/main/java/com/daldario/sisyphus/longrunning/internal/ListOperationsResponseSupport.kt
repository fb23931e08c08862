/*
 * Supplies the metadata for the list-operations response message: its parent file support, its
 * fully qualified proto name, and its descriptor. newMutable creates the implementation instance.
 */
package com.daldario.sisyphus.longrunning.internal

import com.daldario.sisyphus.longrunning.ListOperationsResponse
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class ListOperationsResponseSupport : MessageSupport<ListOperationsResponse, MutableListOperationsResponse>() {
    override val parent: FileSupport
        get() = OperationsMetadata

    override val name: String
        get() = ".google.longrunning.ListOperationsResponse"

    /**
     * The descriptor is looked up by name among the file's message types on first use. first
     * throws if no entry matches.
     */
    override val descriptor: DescriptorProto by lazy {
        OperationsMetadata.descriptor.messageType.first { it.name == "ListOperationsResponse" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableListOperationsResponse = ListOperationsResponseImpl()
}
