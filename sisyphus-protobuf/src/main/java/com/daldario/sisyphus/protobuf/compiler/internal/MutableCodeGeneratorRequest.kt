/*
 * Provides a writable view of CodeGeneratorRequest. The two repeated fields become MutableList
 * values, and parameter and compilerVersion become var properties. Each field gets a clear
 * function. compilerVersion is nullable, so an absent version is null.
 */
package com.daldario.sisyphus.protobuf.compiler.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.compiler.CodeGeneratorRequest
import com.daldario.sisyphus.protobuf.compiler.Version
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

interface MutableCodeGeneratorRequest : MutableMessage<CodeGeneratorRequest, MutableCodeGeneratorRequest>, CodeGeneratorRequest {
    override val fileToGenerate: MutableList<String>

    override var parameter: String

    override val protoFile: MutableList<FileDescriptorProto>

    override var compilerVersion: Version?

    fun clearFileToGenerate(): MutableList<String>

    fun clearParameter(): String?

    fun clearProtoFile(): MutableList<FileDescriptorProto>

    fun clearCompilerVersion(): Version?
}
