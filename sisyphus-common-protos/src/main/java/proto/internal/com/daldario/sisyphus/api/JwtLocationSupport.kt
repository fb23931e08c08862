/*
 * Creates google.api.JwtLocation instances through newMutable, with an optional builder block, and
 * exposes the JwtLocation descriptor, found lazily among the message types of the auth file
 * descriptor.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.JwtLocation
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

abstract class JwtLocationSupport : ProtoSupport<JwtLocation, MutableJwtLocation>("google.api.JwtLocation") {
  private val descriptorDelegate = lazy {
    // Runs once, on the first read of descriptor; first throws if no type is named JwtLocation.
    AuthFileMeta.descriptor.messageType.first { it.name == "JwtLocation" }
  }

  override val descriptor: DescriptorProto by descriptorDelegate

  operator fun invoke(): JwtLocation = newMutable()

  operator fun invoke(block: MutableJwtLocation.() -> Unit): JwtLocation = newMutable().apply(block)

  @InternalProtoApi
  override fun newMutable(): MutableJwtLocation = JwtLocationImpl()
}
