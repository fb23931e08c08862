/*
 * Describes the context proto file for the runtime: its path, a descriptor read from the named .pb
 * resource on first access, and the Context and ContextRule supports it contains.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Context
import com.daldario.sisyphus.api.ContextRule
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

object ContextMetadata : FileSupport() {
  override val name: String = "google/api/context.proto"

  override val descriptor: FileDescriptorProto by lazy { readDescriptor("google/api/context.pb") }

  override fun children(): Array<ProtoSupport<*>> {
    return arrayOf(Context, ContextRule)
  }
}
