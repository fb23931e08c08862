/*
 * Registers the metadata for attribute_context.proto with ProtoTypes, then maps each of its seven
 * proto type names to a Kotlin class. All registration runs in the init block, which runs once,
 * when the object is first accessed.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.protobuf.ProtoFileMeta
import com.daldario.sisyphus.protobuf.ProtoTypes
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.rpc.context.AttributeContext

object AttributeContextFileMeta : ProtoFileMeta {
  override val name: String = "google/rpc/context/attribute_context.proto"

  /**
   * Kotlin runs property initializers before a later init block, so the descriptor is already set
   * when this object is registered below.
   */
  override val descriptor: FileDescriptorProto = readDescriptor()

  init {
    ProtoTypes.registerFileMeta(this)

    // Nested messages are keyed by the outer full name plus a dot, as in
    // google.rpc.context.AttributeContext.Peer.
    ProtoTypes.registerProtoType(
      "google.rpc.context.AttributeContext",
      AttributeContext::class
    )
    ProtoTypes.registerProtoType(
      "google.rpc.context.AttributeContext.Peer",
      AttributeContext.Peer::class
    )
    ProtoTypes.registerProtoType(
      "google.rpc.context.AttributeContext.Api",
      AttributeContext.Api::class
    )
    ProtoTypes.registerProtoType(
      "google.rpc.context.AttributeContext.Auth",
      AttributeContext.Auth::class
    )
    ProtoTypes.registerProtoType(
      "google.rpc.context.AttributeContext.Request",
      AttributeContext.Request::class
    )
    ProtoTypes.registerProtoType(
      "google.rpc.context.AttributeContext.Response",
      AttributeContext.Response::class
    )
    ProtoTypes.registerProtoType(
      "google.rpc.context.AttributeContext.Resource",
      AttributeContext.Resource::class
    )
  }
}
