package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.FieldPolicy
import com.daldario.sisyphus.protobuf.ExtensionSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageExtension
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.FieldDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.FieldOptions

public object FieldPolicyExtensionSupportForFieldOptions : ExtensionSupport<FieldPolicy>() {

  override val name: String
    get() {
      return ".google.protobuf.FieldOptions.field_policy@google.api"
    }

  override val descriptor: FieldDescriptorProto
    get() {
      // Recomputed on every access; `first` throws if PolicyMetadata has no extension numbered
      // 158361448.
      return PolicyMetadata.descriptor.extension.first { it.number == 158361448 }
    }

  override val parent: PolicyMetadata
    get() {
      return PolicyMetadata
    }

  override val number: Int
    get() {
      return 158361448
    }

  override val extendee: FieldOptions.Companion
    get() {
      return FieldOptions
    }

  override fun default(): FieldPolicy? {
    return null
  }

  override fun write(writer: Writer, value: FieldPolicy) {
    // Key 1266891586 is 158361448 << 3 (1266891584) plus wire type 2 for an embedded message.
    writer.tag(1266891586).message(value)
  }

  @InternalProtoApi
  override fun read(
    reader: Reader,
    number: Int,
    wire: Int,
    extension: MessageExtension<FieldPolicy>?
  ): MessageExtension<FieldPolicy> {
    // Each call decodes a new FieldPolicy from the reader alone and wraps it.
    val value = FieldPolicy.newMutable()
    value.readFrom(reader)
    return wrap(value)
  }
}
