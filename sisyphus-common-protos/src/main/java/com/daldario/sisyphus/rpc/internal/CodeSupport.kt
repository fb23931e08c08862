/*
 * Describes the .google.rpc.Code enum to the protobuf runtime: it gives the enum's full name,
 * names CodeMetadata as its owning file and returns the Code constants.
 */
package com.daldario.sisyphus.rpc.internal

import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto
import com.daldario.sisyphus.rpc.Code

abstract class CodeSupport : EnumSupport<Code>() {
    override val name: String
        get() = ".google.rpc.Code"

    override val parent: FileSupport
        get() = CodeMetadata

    override fun values(): Array<Code> = Code.values()

    /**
     * Found once, on first access, among the file descriptor's enum types by name; first throws if
     * no entry is named Code.
     */
    override val descriptor: EnumDescriptorProto by lazy {
        CodeMetadata.descriptor.enumType.first { it.name == "Code" }
    }
}
