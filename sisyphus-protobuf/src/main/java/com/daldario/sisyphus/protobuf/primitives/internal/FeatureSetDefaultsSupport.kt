/*
 * Supplies runtime metadata for the FeatureSetDefaults message and its nested
 * FeatureSetEditionDefault message: the fully qualified proto name, the owner in the descriptor
 * tree, the DescriptorProto, and a factory for empty mutable instances. The outer support's parent
 * is the DescriptorMetadata file, and the inner support's parent is FeatureSetDefaults.Companion.
 * children() links the outer support to the inner one, so a walk down from the file reaches both.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.FeatureSetDefaults

open class FeatureSetDefaultsSupport : MessageSupport<FeatureSetDefaults, MutableFeatureSetDefaults>() {
    override val name: String get() = ".google.protobuf.FeatureSetDefaults"

    override val parent: FileSupport get() = DescriptorMetadata

    /**
     * Resolved once, on first access, by searching the file's top-level message types for this
     * short name. first() throws NoSuchElementException if no entry is named FeatureSetDefaults.
     */
    override val descriptor: DescriptorProto by lazy { DescriptorMetadata.descriptor.messageType.first { it.name == "FeatureSetDefaults" } }

    @InternalProtoApi
    override fun newMutable(): MutableFeatureSetDefaults {
        return FeatureSetDefaultsImpl()
    }

    /**
     * A new array is built on each call; its only entry is the nested message's companion.
     */
    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf<ProtoSupport<*>>(
            FeatureSetDefaults.FeatureSetEditionDefault.Companion,
        )
    }

    open class FeatureSetEditionDefaultSupport : MessageSupport<FeatureSetDefaults.FeatureSetEditionDefault, MutableFeatureSetDefaults.MutableFeatureSetEditionDefault>() {
        override val name: String get() = ".google.protobuf.FeatureSetDefaults.FeatureSetEditionDefault"

        override val parent: FeatureSetDefaults.Companion get() = FeatureSetDefaults.Companion

        /**
         * Searches the outer message's nestedType list rather than the file's messageType list, so
         * the first access here also forces the outer lazy lookup.
         */
        override val descriptor: DescriptorProto by lazy { FeatureSetDefaults.Companion.descriptor.nestedType.first { it.name == "FeatureSetEditionDefault" } }

        @InternalProtoApi
        override fun newMutable(): MutableFeatureSetDefaults.MutableFeatureSetEditionDefault {
            return FeatureSetDefaultsImpl.FeatureSetEditionDefaultImpl()
        }
    }
}
