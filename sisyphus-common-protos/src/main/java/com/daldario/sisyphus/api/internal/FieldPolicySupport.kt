/*
 * Binds the .google.api.FieldPolicy message to its file, PolicyMetadata, exposes its descriptor,
 * and creates empty FieldPolicyImpl instances as its mutable form.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.FieldPolicy
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class FieldPolicySupport : MessageSupport<FieldPolicy, MutableFieldPolicy>() {
    override val name: String
        get() = ".google.api.FieldPolicy"

    override val parent: FileSupport
        get() = PolicyMetadata

    /**
     * Resolved once, on first access, by searching the file's message types for the name; first
     * throws NoSuchElementException if no type matches.
     */
    override val descriptor: DescriptorProto by lazy {
        PolicyMetadata.descriptor.messageType.first { it.name == "FieldPolicy" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableFieldPolicy = FieldPolicyImpl()
}
