/*
 * Registers ViolationInfo with the protobuf runtime: its fully qualified proto name,
 * AuditLogMetadata as parent file, a descriptor found by name inside that file's descriptor, and
 * ViolationInfoImpl as the mutable instance it creates. A nested abstract support does the same
 * for the PolicyType enum, which children exposes.
 */
package com.daldario.sisyphus.cloud.audit.internal

import com.daldario.sisyphus.cloud.audit.ViolationInfo
import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto

@Suppress("UNCHECKED_CAST")
open class ViolationInfoSupport : MessageSupport<ViolationInfo, MutableViolationInfo>() {

    override val name: String get() = ".google.cloud.audit.ViolationInfo"

    override val parent: FileSupport
        get() = AuditLogMetadata

    /**
     * Resolved once, on first use; first throws NoSuchElementException if no message type has this
     * name.
     */
    override val descriptor: DescriptorProto by lazy {
        AuditLogMetadata.descriptor.messageType.first { it.name == "ViolationInfo" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableViolationInfo {
        return ViolationInfoImpl()
    }

    override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(ViolationInfo.PolicyType)
    }

    abstract class PolicyTypeSupport : EnumSupport<ViolationInfo.PolicyType>() {
        override val name: String get() = ".google.cloud.audit.ViolationInfo.PolicyType"

        override val parent: ViolationInfo.Companion
            get() = ViolationInfo.Companion

        /**
         * Looked up in the ViolationInfo descriptor rather than the file's, because the enum is
         * nested in that message.
         */
        override val descriptor: EnumDescriptorProto by lazy {
            ViolationInfo.Companion.descriptor.enumType.first { it.name == "PolicyType" }
        }

        override fun values(): Array<ViolationInfo.PolicyType> = ViolationInfo.PolicyType.values()
    }

}
