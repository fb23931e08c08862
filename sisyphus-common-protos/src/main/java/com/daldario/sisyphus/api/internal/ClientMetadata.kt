/*
 * Describes google/api/client.proto for protobuf reflection. The file descriptor is loaded lazily
 * through readDescriptor, and children() lists the supports for the types and extensions this file
 * owns. Several of them, such as the client library enum supports, name this object as their
 * parent and search its descriptor.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.ClientLibraryDestination
import com.daldario.sisyphus.api.ClientLibraryOrganization
import com.daldario.sisyphus.api.ClientLibrarySettings
import com.daldario.sisyphus.api.CommonLanguageSettings
import com.daldario.sisyphus.api.CppSettings
import com.daldario.sisyphus.api.DotnetSettings
import com.daldario.sisyphus.api.GoSettings
import com.daldario.sisyphus.api.JavaSettings
import com.daldario.sisyphus.api.MethodSettings
import com.daldario.sisyphus.api.NodeSettings
import com.daldario.sisyphus.api.PhpSettings
import com.daldario.sisyphus.api.Publishing
import com.daldario.sisyphus.api.PythonSettings
import com.daldario.sisyphus.api.RubySettings
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

object ClientMetadata : FileSupport() {
    /**
     * The .proto path names the file, while the descriptor itself comes from the separate .pb path
     * below.
     */
    override val name: String = "google/api/client.proto"

    override val descriptor: FileDescriptorProto by lazy {
        readDescriptor("google/api/client.pb")
    }

    /**
     * A new array is built on each call, in the listed order.
     */
    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(
            CommonLanguageSettings,
            ClientLibrarySettings,
            Publishing,
            JavaSettings,
            CppSettings,
            PhpSettings,
            PythonSettings,
            NodeSettings,
            DotnetSettings,
            RubySettings,
            GoSettings,
            MethodSettings,
            ClientLibraryOrganization,
            ClientLibraryDestination,
            MethodSignatureExtensionSupportForMethodOptions,
            DefaultHostExtensionSupportForServiceOptions,
            OauthScopesExtensionSupportForServiceOptions
        )
    }
}
