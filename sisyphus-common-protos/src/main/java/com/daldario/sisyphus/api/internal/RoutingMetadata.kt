/*
 * Represents the google/api/routing.proto file to the protobuf runtime, tying together its two
 * messages and its MethodOptions extension. The file descriptor is loaded lazily from a bundled
 * binary resource.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.RoutingParameter
import com.daldario.sisyphus.api.RoutingRule
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

@Suppress("CanSealedSubClassBeObject", "CanBeVal", "LocalVariableName", "PropertyName", "ClassName")
object RoutingMetadata : FileSupport() {
    override val name: String = "google/api/routing.proto"

    override val descriptor: FileDescriptorProto by lazy {
        // Read only on first access; the child supports look up their own descriptors inside this
        // one.
        readDescriptor("google/api/routing.pb")
    }

    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(
            RoutingRule,
            RoutingParameter,
            RoutingExtensionSupportForMethodOptions
        )
    }
}
