/*
 * Factory for Property messages: it finds the message's descriptor in ConsumerFileMeta on first
 * use and creates new instances as PropertyImpl, optionally filled by a block before they are
 * returned.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Property
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

abstract class PropertySupport : ProtoSupport<Property, MutableProperty>("google.api.Property") {
    override val descriptor: DescriptorProto by lazy {
        // first throws NoSuchElementException if no message type named Property exists; lazy
        // delays that lookup until descriptor is first read.
        ConsumerFileMeta.descriptor.messageType.first { it.name == "Property" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableProperty {
        return PropertyImpl()
    }

    operator fun invoke(): Property {
        return newMutable()
    }

    inline operator fun invoke(block: (MutableProperty) -> Unit): Property {
        val message = newMutable()
        // The block fills in the mutable message, which is then returned typed as the read-only
        // Property.
        block(message)
        return message
    }
}
