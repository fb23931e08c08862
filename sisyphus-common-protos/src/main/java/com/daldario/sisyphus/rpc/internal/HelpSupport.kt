/*
 * Supplies type metadata and factories for Help and its nested Link. Each support object reports
 * its full proto name and its parent, plus a descriptor found lazily by name inside the parent's
 * descriptor. newMutable creates the concrete implementations from HelpImpl.
 */
package com.daldario.sisyphus.rpc.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.rpc.Help

open class HelpSupport : MessageSupport<Help, MutableHelp>() {
    override val name: String
        get() = ".google.rpc.Help"

    override val parent: FileSupport
        get() = ErrorDetailsMetadata

    /**
     * Resolved on first access and cached. first throws NoSuchElementException if the file has no
     * message named Help.
     */
    override val descriptor: DescriptorProto by lazy {
        ErrorDetailsMetadata.descriptor.messageType.first {
            it.name == "Help"
        }
    }

    @InternalProtoApi
    override fun newMutable(): MutableHelp {
        return HelpImpl()
    }

    /**
     * Link is the only nested type registered.
     */
    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf<ProtoSupport<*>>(
            Help.Link
        )
    }

    open class LinkSupport : MessageSupport<Help.Link, MutableHelp.MutableLink>() {
        override val name: String
            get() = ".google.rpc.Help.Link"

        override val parent: Help.Companion
            get() = Help.Companion

        override val descriptor: DescriptorProto by lazy {
            // Searches Help's nested types, not the file's top-level message types.
            Help.descriptor.nestedType.first {
                it.name == "Link"
            }
        }

        @InternalProtoApi
        override fun newMutable(): MutableHelp.MutableLink {
            return HelpImpl.LinkImpl()
        }
    }
}
