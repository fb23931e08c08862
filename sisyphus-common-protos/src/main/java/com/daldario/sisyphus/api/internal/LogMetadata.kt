/*
 * Registers the log.proto file: its name, a descriptor read lazily from the bundled
 * google/api/log.pb on first access, and LogDescriptor as its only child message support.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.LogDescriptor
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

internal object LogMetadata : FileSupport() {
  override val name: String = "google/api/log.proto"

  override val descriptor: FileDescriptorProto by lazy {
    readDescriptor("google/api/log.pb")
  }

  override fun children(): Array<ProtoSupport<*>> {
    return arrayOf(LogDescriptor)
  }
}
