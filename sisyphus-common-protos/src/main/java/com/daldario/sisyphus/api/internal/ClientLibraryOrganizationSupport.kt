/*
 * Links ClientLibraryOrganization to its protobuf descriptor, its owning file ClientMetadata and
 * its qualified name, matching the destination support except for the enum it searches for.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.ClientLibraryOrganization
import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto

abstract class ClientLibraryOrganizationSupport : EnumSupport<ClientLibraryOrganization>() {
    override val name: String = ".google.api.ClientLibraryOrganization"

    override val parent: FileSupport
        get() = ClientMetadata

    override val descriptor: EnumDescriptorProto by lazy {
        ClientMetadata.descriptor.enumType.first { it.name == "ClientLibraryOrganization" }
    }

    /**
     * values() returns a fresh copy of the Kotlin enum constants on every call.
     */
    override fun values(): Array<ClientLibraryOrganization> = ClientLibraryOrganization.values()
}
