/*
 * Describes backend.proto by its path, a descriptor parsed from a bundled resource on first
 * access, and the Backend and BackendRule supports it owns.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Backend
import com.daldario.sisyphus.api.BackendRule
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

/**
 * Internal metadata for backend.proto.
 */
public object BackendMetadata : FileSupport() {
  override val name: String = "google/api/backend.proto"

  override val descriptor: FileDescriptorProto by lazy {
    readDescriptor("google/api/backend.pb")
  }

  override fun children(): Array<ProtoSupport<*>> = arrayOf(
    Backend,
    BackendRule
  )
}
