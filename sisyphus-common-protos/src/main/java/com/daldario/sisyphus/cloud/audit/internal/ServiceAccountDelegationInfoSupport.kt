/*
 * Describes the service account delegation message and its two nested principal messages to the
 * protobuf runtime. The outer support names the file-level object as its parent and lists both
 * nested supports as its children. Each nested support in turn names the outer message's companion
 * as its parent. All descriptors are looked up lazily by name and cached, and each support builds
 * empty mutable instances of its matching implementation class.
 */
package com.daldario.sisyphus.cloud.audit.internal

import com.daldario.sisyphus.cloud.audit.ServiceAccountDelegationInfo
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

open class ServiceAccountDelegationInfoSupport : MessageSupport<ServiceAccountDelegationInfo, MutableServiceAccountDelegationInfo>() {
    override val name: String
        get() = ".google.cloud.audit.ServiceAccountDelegationInfo"

    override val parent: FileSupport
        get() = AuditLogMetadata

    /**
     * Searched among the file's top-level message types; first throws NoSuchElementException if
     * the name is absent.
     */
    override val descriptor: DescriptorProto by lazy {
        AuditLogMetadata.descriptor.messageType.first { it.name == "ServiceAccountDelegationInfo" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableServiceAccountDelegationInfo {
        return ServiceAccountDelegationInfoImpl()
    }

    override fun children(): Array<ProtoSupport<*>> {
        // Each entry is the companion object of a nested message type, listed first-party then
        // third-party.
        return arrayOf(
            ServiceAccountDelegationInfo.FirstPartyPrincipal.Companion,
            ServiceAccountDelegationInfo.ThirdPartyPrincipal.Companion,
        )
    }

    open class FirstPartyPrincipalSupport : MessageSupport<ServiceAccountDelegationInfo.FirstPartyPrincipal, MutableServiceAccountDelegationInfo.MutableFirstPartyPrincipal>() {
        override val name: String
            get() = ".google.cloud.audit.ServiceAccountDelegationInfo.FirstPartyPrincipal"

        override val parent: ServiceAccountDelegationInfo.Companion
            get() = ServiceAccountDelegationInfo.Companion

        override val descriptor: DescriptorProto by lazy {
            // Searches the nested types of the outer message's descriptor rather than the file's
            // top-level types, because this message is declared inside the outer one; first throws
            // if the name is absent.
            ServiceAccountDelegationInfo.Companion.descriptor.nestedType.first { it.name == "FirstPartyPrincipal" }
        }

        @InternalProtoApi
        override fun newMutable(): MutableServiceAccountDelegationInfo.MutableFirstPartyPrincipal {
            return ServiceAccountDelegationInfoImpl.FirstPartyPrincipalImpl()
        }
    }

    open class ThirdPartyPrincipalSupport : MessageSupport<ServiceAccountDelegationInfo.ThirdPartyPrincipal, MutableServiceAccountDelegationInfo.MutableThirdPartyPrincipal>() {
        override val name: String
            get() = ".google.cloud.audit.ServiceAccountDelegationInfo.ThirdPartyPrincipal"

        override val parent: ServiceAccountDelegationInfo.Companion
            get() = ServiceAccountDelegationInfo.Companion

        override val descriptor: DescriptorProto by lazy {
            // Same nested-type lookup as the first-party principal, keyed on this message's own
            // name.
            ServiceAccountDelegationInfo.Companion.descriptor.nestedType.first { it.name == "ThirdPartyPrincipal" }
        }

        @InternalProtoApi
        override fun newMutable(): MutableServiceAccountDelegationInfo.MutableThirdPartyPrincipal {
            return ServiceAccountDelegationInfoImpl.ThirdPartyPrincipalImpl()
        }
    }
}
