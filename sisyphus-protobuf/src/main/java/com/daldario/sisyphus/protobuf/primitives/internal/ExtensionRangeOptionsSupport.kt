/*
 * Supplies the runtime metadata for the ExtensionRangeOptions message, its nested Declaration
 * message and its nested VerificationState enum. Each support reports a fully qualified name and a
 * parent scope. Each also finds its descriptor lazily by name inside its parent's descriptor, so
 * lookups chain from the file metadata to the outer message and then to its nested types. The
 * message supports also create empty mutable implementations.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.ExtensionRangeOptions

public open class ExtensionRangeOptionsSupport : MessageSupport<ExtensionRangeOptions, MutableExtensionRangeOptions>() {
    override val name: String
        get() = ".google.protobuf.ExtensionRangeOptions"
    override val parent: FileSupport
        get() = DescriptorMetadata
    /**
     * Resolved on first access only; first throws NoSuchElementException if the file descriptor
     * has no message type with this name.
     */
    override val descriptor: DescriptorProto by lazy {
        DescriptorMetadata.descriptor.messageType.first { it.name == "ExtensionRangeOptions" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableExtensionRangeOptions {
        return ExtensionRangeOptionsImpl()
    }

    /**
     * Both nested types are returned as children, and each of their supports names
     * ExtensionRangeOptions.Companion as its parent.
     */
    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(ExtensionRangeOptions.Declaration, ExtensionRangeOptions.VerificationState)
    }

    public open class DeclarationSupport : MessageSupport<ExtensionRangeOptions.Declaration, MutableExtensionRangeOptions.MutableDeclaration>() {
        override val name: String
            get() = ".google.protobuf.ExtensionRangeOptions.Declaration"
        override val parent: ExtensionRangeOptions.Companion
            get() = ExtensionRangeOptions.Companion
        override val descriptor: DescriptorProto by lazy {
            // Reads through ExtensionRangeOptions.descriptor, so the first access also triggers
            // the outer message's lazy lookup.
            ExtensionRangeOptions.descriptor.nestedType.first { it.name == "Declaration" }
        }

        @InternalProtoApi
        override fun newMutable(): MutableExtensionRangeOptions.MutableDeclaration {
            return ExtensionRangeOptionsImpl.DeclarationImpl()
        }
    }

    public abstract class VerificationStateSupport : EnumSupport<ExtensionRangeOptions.VerificationState>() {
        override val name: String
            get() = ".google.protobuf.ExtensionRangeOptions.VerificationState"
        override val parent: ExtensionRangeOptions.Companion
            get() = ExtensionRangeOptions.Companion
        override val descriptor: EnumDescriptorProto by lazy {
            ExtensionRangeOptions.descriptor.enumType.first { it.name == "VerificationState" }
        }

        /**
         * Delegates to the enum's generated values(), so the returned array follows the constants'
         * declaration order.
         */
        override fun values(): Array<ExtensionRangeOptions.VerificationState> {
            return ExtensionRangeOptions.VerificationState.values()
        }
    }
}
