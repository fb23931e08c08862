/*
 * Exposes the code proto file to the runtime through its path name, a descriptor read lazily from
 * the named .pb file on first use, and the code enum as its only child.
 */
package com.daldario.sisyphus.rpc.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.rpc.Code

public object CodeMetadata : FileSupport() {
    public override val name: String = "google/rpc/code.proto"

    private val descriptorLazy: Lazy<FileDescriptorProto> = lazy {
        readDescriptor("google/rpc/code.pb")
    }

    override val descriptor: FileDescriptorProto
        get() = descriptorLazy.value

    public override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(
            Code
        )
    }
}
