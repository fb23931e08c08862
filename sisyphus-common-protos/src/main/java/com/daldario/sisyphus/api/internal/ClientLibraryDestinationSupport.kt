/*
 * Connects ClientLibraryDestination to protobuf reflection in the same way, with ClientMetadata as
 * the owning file whose descriptor holds the enum definition.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.ClientLibraryDestination
import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto

abstract class ClientLibraryDestinationSupport : EnumSupport<ClientLibraryDestination>() {
    override val name: String = ".google.api.ClientLibraryDestination"

    override val parent: FileSupport
        get() = ClientMetadata

    override val descriptor: EnumDescriptorProto by lazy {
        // This is computed once, on first access, and first throws NoSuchElementException when
        // ClientMetadata declares no enum by this name.
        ClientMetadata.descriptor.enumType.first { it.name == "ClientLibraryDestination" }
    }

    override fun values(): Array<ClientLibraryDestination> = ClientLibraryDestination.values()
}
