/*
 * Supplies metadata for the Backend message. It names the message, points to BackendMetadata as
 * its file, and creates BackendImpl as its mutable form.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Backend
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

/**
 * Internal metadata for backend.proto.Backend
 */
public open class BackendSupport : MessageSupport<Backend, MutableBackend>() {
  override val name: String = ".google.api.Backend"

  override val parent: FileSupport = BackendMetadata

  override val descriptor: DescriptorProto by lazy {
    // The message descriptor is looked up by name once, on first access.
    BackendMetadata.descriptor.messageType.first {
      it.name == "Backend"
    }
  }

  @InternalProtoApi
  override fun newMutable(): MutableBackend = BackendImpl()
}
