/*
 * Gives the runtime the full name, file support, enum descriptor and constants of
 * google.protobuf.Syntax.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.Syntax

abstract class SyntaxSupport : EnumSupport<Syntax>() {
    override val name: String
        get() = ".google.protobuf.Syntax"

    override val parent: FileSupport
        get() = TypeMetadata

    /**
     * Read from the enum types of TypeMetadata's file descriptor on first access.
     */
    override val descriptor: EnumDescriptorProto by lazy {
        TypeMetadata.descriptor.enumType.first { it.name == "Syntax" }
    }

    /**
     * Delegates to the enum's values().
     */
    override fun values(): Array<Syntax> = Syntax.values()
}
