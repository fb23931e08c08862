/*
 * Describes the consumer proto file for the runtime: its path, a descriptor read from the named
 * .pb resource on first access, and the ProjectProperties and Property supports it contains.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.ProjectProperties
import com.daldario.sisyphus.api.Property
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto

object ConsumerMetadata : FileSupport() {
  override val name: String = "google/api/consumer.proto"

  override val descriptor: FileDescriptorProto by lazy { readDescriptor("google/api/consumer.pb") }

  override fun children(): Array<ProtoSupport<*>> {
    return arrayOf(ProjectProperties, Property)
  }
}
