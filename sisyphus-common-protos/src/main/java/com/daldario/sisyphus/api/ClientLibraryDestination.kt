package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.ClientLibraryDestinationSupport
import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.ProtoEnum
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * To where should client libraries be published?
 */
@ProtobufDefinition(name = ".google.api.ClientLibraryDestination")
enum class ClientLibraryDestination(override val number: Int, override val proto: String) : ProtoEnum<ClientLibraryDestination> {
    /**
     * Client libraries will neither be generated nor published to package
     * managers.
     */
    UNSPECIFIED(0, "CLIENT_LIBRARY_DESTINATION_UNSPECIFIED"),

    /**
     * Generate the client library in a repo under github.com/googleapis,
     * but don't publish it to package managers.
     */
    GITHUB(10, "GITHUB"),

    /**
     * Publish the library to package managers like nuget.org and npmjs.com.
     */
    PACKAGE_MANAGER(20, "PACKAGE_MANAGER");

    /**
     * Serialization uses number, not ordinal. GITHUB is 10 and PACKAGE_MANAGER is 20, while their
     * ordinals are 1 and 2.
     */
    override fun support(): EnumSupport<ClientLibraryDestination> = Companion

    /**
     * The companion is the ClientLibraryDestinationSupport handed out by support().
     */
    companion object : ClientLibraryDestinationSupport()
}
