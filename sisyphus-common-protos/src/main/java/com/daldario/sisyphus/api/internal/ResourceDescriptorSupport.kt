/*
 * Describes the ResourceDescriptor message type to the protobuf runtime: its fully qualified name,
 * its owning file ResourceMetadata, its descriptor taken from that file's parsed descriptor, and a
 * factory for mutable instances. The nested History and Style supports find their enum descriptors
 * through the message descriptor, so every lookup chain ends at the file descriptor.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.ResourceDescriptor
import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto

open class ResourceDescriptorSupport : MessageSupport<ResourceDescriptor, MutableResourceDescriptor>() {
    override val name: String
        get() = ".google.api.ResourceDescriptor"

    override val parent: FileSupport
        get() = ResourceMetadata

    /**
     * Resolved once, on first access, by name among the file's top-level message types; first
     * throws NoSuchElementException if none matches.
     */
    override val descriptor: DescriptorProto by lazy {
        ResourceMetadata.descriptor.messageType.first { it.name == "ResourceDescriptor" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableResourceDescriptor {
        return ResourceDescriptorImpl()
    }

    /**
     * Lists the two nested enums so the runtime can reach them from this message.
     */
    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(
            ResourceDescriptor.History,
            ResourceDescriptor.Style
        )
    }

    abstract class HistorySupport : EnumSupport<ResourceDescriptor.History>() {
        override val name: String
            get() = ".google.api.ResourceDescriptor.History"

        override val parent: ResourceDescriptor.Companion
            get() = ResourceDescriptor

        /**
         * Searches only the enums nested in ResourceDescriptor, not the file's top-level enums.
         */
        override val descriptor: EnumDescriptorProto by lazy {
            ResourceDescriptor.descriptor.enumType.first { it.name == "History" }
        }

        /**
         * Delegates to the Kotlin enum's values(), so the constants come back in declaration
         * order.
         */
        override fun values(): Array<ResourceDescriptor.History> {
            return ResourceDescriptor.History.values()
        }
    }

    abstract class StyleSupport : EnumSupport<ResourceDescriptor.Style>() {
        override val name: String
            get() = ".google.api.ResourceDescriptor.Style"

        override val parent: ResourceDescriptor.Companion
            get() = ResourceDescriptor

        override val descriptor: EnumDescriptorProto by lazy {
            ResourceDescriptor.descriptor.enumType.first { it.name == "Style" }
        }

        override fun values(): Array<ResourceDescriptor.Style> {
            return ResourceDescriptor.Style.values()
        }
    }
}
