/*
 * Describes the request type to the protobuf runtime. It gives the fully qualified proto name,
 * points to HealthMetadata as the owning file, finds the message descriptor inside that file's
 * descriptor, and creates empty mutable instances.
 */
package com.daldario.sisyphus.starter.grpc.support.health.v1.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.starter.grpc.support.health.v1.HealthCheckRequest

open class HealthCheckRequestSupport : MessageSupport<HealthCheckRequest, MutableHealthCheckRequest>() {
  override val name: String
    get() = ".grpc.health.v1.HealthCheckRequest"

  override val parent: FileSupport
    get() = HealthMetadata

  /**
   * The lookup runs on first access, and first throws NoSuchElementException if the file
   * descriptor has no message with this name.
   */
  override val descriptor: DescriptorProto by lazy {
    HealthMetadata.descriptor.messageType.first { it.name == "HealthCheckRequest" }
  }

  @InternalProtoApi
  override fun newMutable(): MutableHealthCheckRequest {
    return HealthCheckRequestImpl()
  }
}
