package proto.internal.com.daldario.sisyphus.cloud.audit

import com.daldario.sisyphus.cloud.audit.AuditLog
import com.daldario.sisyphus.cloud.audit.AuthenticationInfo
import com.daldario.sisyphus.cloud.audit.AuthorizationInfo
import com.daldario.sisyphus.cloud.audit.RequestMetadata
import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

/**
 * Registers the file and its four message classes under their full proto names. This runs once,
 * when the object is first accessed.
 */
public object AuditLogFileMeta : ProtoFileMeta {
    override val name: String = "google/cloud/audit/audit_log.proto"

    override val descriptor: FileDescriptorProto = readDescriptor()

    /**
     * Registration is keyed by the full proto type name, so these strings must match the package
     * and message names in the descriptor.
     */
    init {
        ProtoTypes.registerFileMeta(this)
        ProtoTypes.registerProtoType("google.cloud.audit.AuditLog", AuditLog::class)
        ProtoTypes.registerProtoType("google.cloud.audit.AuthenticationInfo", AuthenticationInfo::class)
        ProtoTypes.registerProtoType("google.cloud.audit.AuthorizationInfo", AuthorizationInfo::class)
        ProtoTypes.registerProtoType("google.cloud.audit.RequestMetadata", RequestMetadata::class)
    }
}
