/*
 * Supplies the type metadata for the FileOptions message and for its nested OptimizeMode enum. The
 * message's descriptor is looked up by name in the file's message types. The enum's descriptor is
 * looked up in turn inside the FileOptions descriptor. children exposes the nested enum so that it
 * can be reached from the message support.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.FileOptions

open class FileOptionsSupport :
    MessageSupport<FileOptions, MutableFileOptions>() {
    override val name: String
        get() = ".google.protobuf.FileOptions"

    override val parent: FileSupport
        get() = DescriptorMetadata

    /**
     * The descriptor is resolved lazily from the parent file's message list. first throws if no
     * entry is named FileOptions.
     */
    override val descriptor: DescriptorProto by lazy {
        DescriptorMetadata.descriptor.messageType.first { it.name == "FileOptions" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableFileOptions {
        return FileOptionsImpl()
    }

    /**
     * The only nested type listed is OptimizeMode.
     */
    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(FileOptions.OptimizeMode)
    }

    /**
     * Names its parent through the FileOptions companion rather than the file. Its descriptor
     * therefore depends on FileOptions.descriptor being resolvable first.
     */
    abstract class OptimizeModeSupport : EnumSupport<FileOptions.OptimizeMode>() {
        override val name: String
            get() = ".google.protobuf.FileOptions.OptimizeMode"

        override val parent: FileOptions.Companion
            get() = FileOptions

        override val descriptor: EnumDescriptorProto by lazy {
            FileOptions.descriptor.enumType.first { it.name == "OptimizeMode" }
        }

        /**
         * The constants come straight from the Kotlin enum, in declaration order.
         */
        override fun values(): Array<FileOptions.OptimizeMode>
        = FileOptions.OptimizeMode.values()
    }
}
