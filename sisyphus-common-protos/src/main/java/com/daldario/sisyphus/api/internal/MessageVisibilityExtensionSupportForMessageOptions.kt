/*
 * Describes one extension field on MessageOptions that holds a VisibilityRule, and names
 * VisibilityMetadata as its parent. Writing encodes the rule as a length-delimited message under
 * this field number. Reading decodes a new mutable rule and wraps it.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.VisibilityRule
import com.daldario.sisyphus.protobuf.ExtensionSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageExtension
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.FieldDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.MessageOptions

public object MessageVisibilityExtensionSupportForMessageOptions : ExtensionSupport<VisibilityRule>() {

  override val name: String
    get() {
      // Keep this name, number and extendee in step, because descriptor searches for the same
      // number and extendee.
      return ".google.protobuf.MessageOptions.message_visibility@google.api"
    }

  override val descriptor: FieldDescriptorProto
    get() {
      // Not cached: every access scans VisibilityMetadata's extensions, and `first` throws if none
      // has number 72295727.
      return VisibilityMetadata.descriptor.extension.first { it.number == 72295727 && it.extendee == ".google.protobuf.MessageOptions" }
    }

  override val parent: VisibilityMetadata
    get() {
      return VisibilityMetadata
    }

  override val number: Int
    get() {
      return 72295727
    }

  override val extendee: MessageOptions.Companion
    get() {
      return MessageOptions
    }

  /**
   * An absent extension reads as null, not as an empty rule.
   */
  override fun default(): VisibilityRule? {
    return null
  }

  override fun write(writer: Writer, value: VisibilityRule) {
    // 578365818 is the field key: 72295727 << 3 (578365816) plus wire type 2, length-delimited.
    writer.tag(578365818).message(value)
  }

  @InternalProtoApi
  override fun read(
    reader: Reader,
    number: Int,
    wire: Int,
    extension: MessageExtension<VisibilityRule>?
  ): MessageExtension<VisibilityRule> {
    // The number, wire and extension arguments go unused. Each read builds its rule only from the
    // reader and does not merge it into any earlier value.
    val value = VisibilityRule.newMutable()
    value.readFrom(reader)
    // wrap turns the decoded rule into the MessageExtension result that this read returns.
    return wrap(value)
  }
}
