/*
 * Registers MethodPolicy as an extension of MethodOptions under field number 161893301, which is
 * declared in the PolicyMetadata file. Writing emits the extension's tag followed by the message,
 * and reading parses the incoming bytes into a fresh mutable MethodPolicy that is then wrapped.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.MethodPolicy
import com.daldario.sisyphus.protobuf.ExtensionSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageExtension
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.FieldDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.MethodOptions

public object MethodPolicyExtensionSupportForMethodOptions : ExtensionSupport<MethodPolicy>() {

  override val name: String
    get() {
      return ".google.protobuf.MethodOptions.method_policy@google.api"
    }

  override val descriptor: FieldDescriptorProto
    get() {
      // Searched by extension number on every access; unlike the message supports' descriptors, it
      // is not cached.
      return PolicyMetadata.descriptor.extension.first { it.number == 161893301 }
    }

  override val parent: PolicyMetadata
    get() {
      return PolicyMetadata
    }

  override val number: Int
    get() {
      return 161893301
    }

  override val extendee: MethodOptions.Companion
    get() {
      return MethodOptions
    }

  /**
   * No default value, so an absent extension reads as null.
   */
  override fun default(): MethodPolicy? {
    return null
  }

  override fun write(writer: Writer, value: MethodPolicy) {
    // 1295146410 is field number 161893301 shifted left three bits (1295146408) plus wire type 2,
    // which marks a length-delimited message.
    writer.tag(1295146410).message(value)
  }

  @InternalProtoApi
  override fun read(
    reader: Reader,
    number: Int,
    wire: Int,
    extension: MessageExtension<MethodPolicy>?
  ): MessageExtension<MethodPolicy> {
    val value = MethodPolicy.newMutable()
    value.readFrom(reader)
    return wrap(value)
  }
}
