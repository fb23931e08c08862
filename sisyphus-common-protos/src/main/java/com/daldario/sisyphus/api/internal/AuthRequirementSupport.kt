/*
 * Describes the AuthRequirement message to the protobuf runtime through its full name, its owning
 * file and its descriptor, and hands out new empty AuthRequirementImpl instances from newMutable.
 */
package com.daldario.sisyphus.api.internal

open class AuthRequirementSupport :
    com.daldario.sisyphus.protobuf.MessageSupport<com.daldario.sisyphus.api.AuthRequirement, com.daldario.sisyphus.api.internal.MutableAuthRequirement>() {
    override val name: String
        get() {
            return ".google.api.AuthRequirement"
        }

    override val parent: com.daldario.sisyphus.protobuf.FileSupport
        get() {
            return com.daldario.sisyphus.api.internal.AuthMetadata
        }

    /**
     * Resolved once on first access; first throws NoSuchElementException if the file has no
     * message type with that name.
     */
    override val descriptor: com.daldario.sisyphus.protobuf.primitives.DescriptorProto by lazy {
        com.daldario.sisyphus.api.internal.AuthMetadata.descriptor.messageType.first { it.name == "AuthRequirement" }
    }

    @com.daldario.sisyphus.protobuf.InternalProtoApi
    override fun newMutable(): com.daldario.sisyphus.api.internal.MutableAuthRequirement {
        return com.daldario.sisyphus.api.internal.AuthRequirementImpl()
    }
}
