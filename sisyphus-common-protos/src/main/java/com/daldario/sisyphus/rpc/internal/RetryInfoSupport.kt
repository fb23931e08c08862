package com.daldario.sisyphus.rpc.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.rpc.RetryInfo

/**
 * Support class of the `RetryInfo` message.
 */
open class RetryInfoSupport : MessageSupport<RetryInfo, MutableRetryInfo>() {
    /**
     * Proto message name.
     */
    override val name: String = ".google.rpc.RetryInfo"

    /**
     * Proto parent file support instance of this message.
     */
    override val parent: FileSupport
        get() = ErrorDetailsMetadata

    /**
     * Proto message descriptor of this support class.
     */
    override val descriptor: DescriptorProto by lazy { ErrorDetailsMetadata.descriptor.messageType.first { it.name == "RetryInfo" } }

    /**
     * Each call yields a new, separate RetryInfoImpl, so mutable instances are never shared
     * between callers of this support class.
     */
    @InternalProtoApi
    override fun newMutable(): MutableRetryInfo = RetryInfoImpl()
}
