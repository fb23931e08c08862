package com.daldario.sisyphus.rpc.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.rpc.Status

/**
 * Support class of the `Status` message.
 */
open class StatusSupport : MessageSupport<Status, MutableStatus>() {
    /**
     * Proto message name.
     */
    override val name: String = ".google.rpc.Status"

    /**
     * Proto parent file support instance of this message.
     */
    override val parent: FileSupport
        get() = StatusMetadata

    /**
     * Proto message descriptor of this support class.
     */
    override val descriptor: DescriptorProto by lazy { StatusMetadata.descriptor.messageType.first { it.name == "Status" } }

    /**
     * Each call returns a new StatusImpl with no field present. Code reads 0 and message reads
     * empty, and details stays empty until set.
     */
    @InternalProtoApi
    override fun newMutable(): MutableStatus = StatusImpl()
}
