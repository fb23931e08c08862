/*
 * Describes the PostalAddress message to the protobuf runtime. It names the fully qualified type,
 * links it to PostalAddressMetadata as its parent file, and creates empty PostalAddressImpl
 * instances for builders and parsers.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.type.PostalAddress

public open class PostalAddressSupport : MessageSupport<PostalAddress, MutablePostalAddress>() {
    override val name: String
        get() = ".google.type.PostalAddress"
    override val parent: FileSupport
        get() = PostalAddressMetadata
    override val descriptor: DescriptorProto by lazy {
        // This is resolved lazily from the file descriptor by message name, and `first` throws
        // NoSuchElementException if no message has that name.
        PostalAddressMetadata.descriptor.messageType.first { it.name == "PostalAddress" }
    }

    @InternalProtoApi
    override fun newMutable(): MutablePostalAddress = PostalAddressImpl()
}
