/*
 * Describes the proto file to the runtime. It gives the file's name and loads its compiled
 * descriptor from a resource. It also lists the supports for the request message, the response
 * message and the Health service as the file's children.
 */
package com.daldario.sisyphus.starter.grpc.support.health.v1.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.FileDescriptorProto
import com.daldario.sisyphus.starter.grpc.support.health.v1.Health
import com.daldario.sisyphus.starter.grpc.support.health.v1.HealthCheckRequest
import com.daldario.sisyphus.starter.grpc.support.health.v1.HealthCheckResponse

object HealthMetadata : FileSupport() {
  private const val fileName = "grpc/health/v1/health.proto"

  override val name: String
    get() = fileName

  /**
   * The binary descriptor resource is read once, on first access. Each message support looks up
   * its own descriptor inside this one.
   */
  override val descriptor: FileDescriptorProto by lazy {
    readDescriptor("grpc/health/v1/health.pb")
  }

  override fun children(): Array<ProtoSupport<*>> {
    return arrayOf(
      HealthCheckRequest,
      HealthCheckResponse,
      Health
    )
  }
}
