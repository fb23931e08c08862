/*
 * Describes the google/rpc/error_details.proto file. When the object is first initialized, it
 * registers the file and each of its messages, nested ones included, with ProtoTypes, so that full
 * proto names map to their Kotlin classes. The file descriptor is read once during that
 * initialization. DebugInfoSupport searches this descriptor for its own message descriptor, so the
 * first lookup there also triggers these registrations.
 */
package proto.internal.com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.rpc.BadRequest
import com.daldario.sisyphus.rpc.DebugInfo
import com.daldario.sisyphus.rpc.ErrorInfo
import com.daldario.sisyphus.rpc.Help
import com.daldario.sisyphus.rpc.LocalizedMessage
import com.daldario.sisyphus.rpc.PreconditionFailure
import com.daldario.sisyphus.rpc.QuotaFailure
import com.daldario.sisyphus.rpc.RequestInfo
import com.daldario.sisyphus.rpc.ResourceInfo
import com.daldario.sisyphus.rpc.RetryInfo

public object ErrorDetailsFileMeta : ProtoFileMeta {
    override val name: String = "google/rpc/error_details.proto"

    /**
     * Declared above the init block, so it is already set when registerFileMeta(this) runs,
     * because Kotlin runs property initializers and init blocks in textual order.
     */
    override val descriptor: FileDescriptorProto = readDescriptor()

    init {
        ProtoTypes.registerFileMeta(this)
        ProtoTypes.registerProtoType("google.rpc.RetryInfo", RetryInfo::class)
        ProtoTypes.registerProtoType("google.rpc.DebugInfo", DebugInfo::class)
        ProtoTypes.registerProtoType("google.rpc.QuotaFailure", QuotaFailure::class)
        // Nested messages are keyed by the outer name, a dot and the inner name, matching the
        // Kotlin nested class.
        ProtoTypes.registerProtoType("google.rpc.QuotaFailure.Violation", QuotaFailure.Violation::class)
        ProtoTypes.registerProtoType("google.rpc.ErrorInfo", ErrorInfo::class)
        ProtoTypes.registerProtoType("google.rpc.PreconditionFailure", PreconditionFailure::class)
        ProtoTypes.registerProtoType("google.rpc.PreconditionFailure.Violation", PreconditionFailure.Violation::class)
        ProtoTypes.registerProtoType("google.rpc.BadRequest", BadRequest::class)
        ProtoTypes.registerProtoType("google.rpc.BadRequest.FieldViolation", BadRequest.FieldViolation::class)
        ProtoTypes.registerProtoType("google.rpc.RequestInfo", RequestInfo::class)
        ProtoTypes.registerProtoType("google.rpc.ResourceInfo", ResourceInfo::class)
        ProtoTypes.registerProtoType("google.rpc.Help", Help::class)
        ProtoTypes.registerProtoType("google.rpc.Help.Link", Help.Link::class)
        ProtoTypes.registerProtoType("google.rpc.LocalizedMessage", LocalizedMessage::class)
    }
}
