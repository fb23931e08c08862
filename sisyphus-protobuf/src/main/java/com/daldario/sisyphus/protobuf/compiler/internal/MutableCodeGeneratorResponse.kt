/*
 * Provides writable views of CodeGeneratorResponse and its nested File message. Each read-only
 * field becomes a var or a MutableList, with one clear function per field. Among the fields, only
 * generatedCodeInfo is nullable. Every clear function except clearFile returns a nullable type.
 */
package com.daldario.sisyphus.protobuf.compiler.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.compiler.CodeGeneratorResponse
import com.daldario.sisyphus.protobuf.primitives.GeneratedCodeInfo

interface MutableCodeGeneratorResponse : MutableMessage<CodeGeneratorResponse, MutableCodeGeneratorResponse>, CodeGeneratorResponse {
    override var error: String

    override var supportedFeatures: ULong

    /**
     * The list holds read-only File values, so a MutableFile being built is stored here as its
     * File view.
     */
    override val file: MutableList<CodeGeneratorResponse.File>

    fun clearError(): String?

    fun clearSupportedFeatures(): ULong?

    fun clearFile(): MutableList<CodeGeneratorResponse.File>

    /**
     * This nested interface has its own self type parameter, MutableFile, so operations typed by
     * that parameter stay on the file rather than the whole response.
     */
    interface MutableFile : MutableMessage<CodeGeneratorResponse.File, MutableFile>, CodeGeneratorResponse.File {
        override var name: String

        override var insertionPoint: String

        override var content: String

        override var generatedCodeInfo: GeneratedCodeInfo?

        fun clearName(): String?

        fun clearInsertionPoint(): String?

        fun clearContent(): String?

        fun clearGeneratedCodeInfo(): GeneratedCodeInfo?
    }
}
