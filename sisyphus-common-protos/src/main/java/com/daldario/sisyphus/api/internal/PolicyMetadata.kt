/*
 * Describes the policy proto file: its descriptor is read lazily from the bundled policy.pb
 * resource, and children lists the four supports it owns, two message types and two extensions on
 * field and method options.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.FieldPolicy
import com.daldario.sisyphus.api.MethodPolicy
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

public object PolicyMetadata : FileSupport() {
    override val name: String = "google/api/policy.proto"

    override val descriptor: FileDescriptorProto
        by lazy {
            PolicyMetadata.readDescriptor("google/api/policy.pb")
        }

    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(
            FieldPolicy,
            MethodPolicy,
            FieldPolicyExtensionSupportForFieldOptions,
            MethodPolicyExtensionSupportForMethodOptions,
        )
    }
}
