/*
 * Describes the response type and its nested ServingStatus enum to the protobuf runtime. The
 * message support gives the response's proto name, its owning file and its descriptor from
 * HealthMetadata, and creates empty mutable instances. It also lists the enum support as a child.
 * The enum support finds its own descriptor inside the response descriptor, so reaching it also
 * loads the response and file descriptors.
 */
package com.daldario.sisyphus.starter.grpc.support.health.v1.internal

import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto
import com.daldario.sisyphus.starter.grpc.support.health.v1.HealthCheckResponse
import com.daldario.sisyphus.starter.grpc.support.health.v1.HealthCheckResponse.ServingStatus

open class HealthCheckResponseSupport : MessageSupport<HealthCheckResponse, MutableHealthCheckResponse>() {
  override val name: String
    get() = ".grpc.health.v1.HealthCheckResponse"

  override val parent: FileSupport
    get() = HealthMetadata

  /**
   * This is evaluated once, on first use, and throws NoSuchElementException if no message in the
   * file has this name.
   */
  override val descriptor: DescriptorProto by lazy {
    HealthMetadata.descriptor.messageType.first { it.name == "HealthCheckResponse" }
  }

  @InternalProtoApi
  override fun newMutable(): MutableHealthCheckResponse {
    return HealthCheckResponseImpl()
  }

  /**
   * Lists the nested enum support so the runtime can reach it through this message's support.
   */
  override fun children(): Array<ProtoSupport<*>> {
    return arrayOf(
      ServingStatus
    )
  }

  /**
   * The parent is the HealthCheckResponse companion, not the file, which mirrors the enum's
   * nesting inside the message.
   */
  abstract class ServingStatusSupport : EnumSupport<ServingStatus>() {
    override val name: String
      get() = ".grpc.health.v1.HealthCheckResponse.ServingStatus"

    override val parent: HealthCheckResponse.Companion
      get() = HealthCheckResponse

    /**
     * Loading this calls parent.descriptor, which in turn forces the lazy lookups of the response
     * and the file.
     */
    override val descriptor: EnumDescriptorProto by lazy {
      parent.descriptor.enumType.first { it.name == "ServingStatus" }
    }

    /**
     * Supplies every enum constant to the runtime by delegating to ServingStatus.values().
     */
    override fun values(): Array<ServingStatus> {
      return ServingStatus.values()
    }
  }
}
