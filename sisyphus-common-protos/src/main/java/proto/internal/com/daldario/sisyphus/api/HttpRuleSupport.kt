/*
 * Builds and describes google.api.HttpRule messages: both invoke operators create a fresh instance
 * through newMutable, and descriptor is looked up lazily in the HTTP file descriptor.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.HttpRule
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

abstract class HttpRuleSupport : ProtoSupport<HttpRule, MutableHttpRule>("google.api.HttpRule") {
  private val descriptorDelegate = lazy {
    // Runs once, on the first read of descriptor; first throws NoSuchElementException if no
    // message type is named HttpRule.
    HttpFileMeta.descriptor.messageType.first { it.name == "HttpRule" }
  }

  override val descriptor: DescriptorProto by descriptorDelegate

  operator fun invoke(): HttpRule = newMutable()

  operator fun invoke(block: MutableHttpRule.() -> Unit): HttpRule = newMutable().apply(block)

  @InternalProtoApi
  override fun newMutable(): MutableHttpRule = HttpRuleImpl()
}
