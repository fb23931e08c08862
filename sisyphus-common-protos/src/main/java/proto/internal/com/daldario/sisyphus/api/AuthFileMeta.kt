/*
 * Describes the auth proto file and, on first access of the object, registers the file meta and
 * then maps six fully qualified message names to their Kotlin classes in ProtoTypes.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.AuthProvider
import com.daldario.sisyphus.api.AuthRequirement
import com.daldario.sisyphus.api.Authentication
import com.daldario.sisyphus.api.AuthenticationRule
import com.daldario.sisyphus.api.JwtLocation
import com.daldario.sisyphus.api.OAuthRequirements
import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

/**
 * File meta for google/api/auth.proto; registers its message types.
 */
object AuthFileMeta : ProtoFileMeta {
    override val name: String = "google/api/auth.proto"

    /**
     * Assigned before the init block runs, so registration sees a loaded descriptor.
     */
    override val descriptor: FileDescriptorProto = readDescriptor()

    init {
        ProtoTypes.registerFileMeta(this)

        // Each key is the proto package plus the message name, the same form passed to the support
        // classes, such as google.api.AuthProvider.
        ProtoTypes.registerProtoType("google.api.Authentication", Authentication::class)
        ProtoTypes.registerProtoType("google.api.AuthenticationRule", AuthenticationRule::class)
        ProtoTypes.registerProtoType("google.api.JwtLocation", JwtLocation::class)
        ProtoTypes.registerProtoType("google.api.AuthProvider", AuthProvider::class)
        ProtoTypes.registerProtoType("google.api.OAuthRequirements", OAuthRequirements::class)
        ProtoTypes.registerProtoType("google.api.AuthRequirement", AuthRequirement::class)
    }
}
