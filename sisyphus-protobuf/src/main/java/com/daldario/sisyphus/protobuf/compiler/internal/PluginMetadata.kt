/*
 * Registers plugin.proto with the runtime. On first access, readDescriptor loads its descriptor
 * lazily from plugin.pb. children lists Version, CodeGeneratorRequest and CodeGeneratorResponse,
 * whose own descriptors are looked up by name inside this one.
 */
package com.daldario.sisyphus.protobuf.compiler.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.compiler.CodeGeneratorRequest
import com.daldario.sisyphus.protobuf.compiler.CodeGeneratorResponse
import com.daldario.sisyphus.protobuf.compiler.Version
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

object PluginMetadata : FileSupport() {
    override val name: String = "google/protobuf/compiler/plugin.proto"

    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/protobuf/compiler/plugin.pb")
    }

    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf<ProtoSupport<*>>(
            Version,
            CodeGeneratorRequest,
            CodeGeneratorResponse
        )
    }
}
