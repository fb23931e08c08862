/*
 * Registers attribute_context.proto with the protobuf support layer. Its descriptor is read lazily
 * from a bundled .pb resource on first access, and AttributeContext's companion is listed as its
 * only top-level message.
 */
package com.daldario.sisyphus.rpc.context.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.rpc.context.AttributeContext

object AttributeContextMetadata : FileSupport() {
  override val descriptor: FileDescriptorProto by lazy {
    readDescriptor("google/rpc/context/attribute_context.pb")
  }

  override val name: String = "google/rpc/context/attribute_context.proto"

  override fun children(): Array<ProtoSupport<*>> {
    return arrayOf(
        AttributeContext.Companion
    )
  }
}
