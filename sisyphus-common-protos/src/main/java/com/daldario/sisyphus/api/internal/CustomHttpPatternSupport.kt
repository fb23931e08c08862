/*
 * Describes the message .google.api.CustomHttpPattern to the runtime. It ties the message to the
 * HttpMetadata file, finds its descriptor there and creates CustomHttpPatternImpl instances for
 * it.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.CustomHttpPattern
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class CustomHttpPatternSupport : MessageSupport<CustomHttpPattern, MutableCustomHttpPattern>() {
    override val parent: FileSupport
        get() = HttpMetadata

    override val name: String
        get() = ".google.api.CustomHttpPattern"

    /**
     * Looked up once, on first use. first throws NoSuchElementException if the file descriptor has
     * no message of that name.
     */
    override val descriptor: DescriptorProto by lazy {
        HttpMetadata.descriptor.messageType.first { it.name == "CustomHttpPattern" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableCustomHttpPattern {
        return CustomHttpPatternImpl()
    }
}
