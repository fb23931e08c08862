/*
 * Defines the api_visibility extension, which carries a VisibilityRule on ServiceOptions under
 * field number 72295727. It writes the rule as a length-delimited message after its tag, and reads
 * by decoding a rule and wrapping it as a MessageExtension. Its descriptor comes from the
 * extension list of VisibilityMetadata.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.VisibilityRule
import com.daldario.sisyphus.protobuf.ExtensionSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageExtension
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.FieldDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.ServiceOptions

public object ApiVisibilityExtensionSupportForServiceOptions : ExtensionSupport<VisibilityRule>() {
  /**
   * This number must match the tag in write and the filter in descriptor.
   */
  public override val number: Int = 72295727

  override val name: String = ".google.protobuf.ServiceOptions.api_visibility@google.api"

  override val parent: VisibilityMetadata
    get() = VisibilityMetadata

  /**
   * Searched on every access by number and extendee; first throws if no entry matches.
   */
  override val descriptor: FieldDescriptorProto
    get() = VisibilityMetadata.descriptor.extension.first { it.number == 72295727 && it.extendee == ".google.protobuf.ServiceOptions" }

  override val extendee: ServiceOptions.Companion
    get() = ServiceOptions.Companion

  /**
   * Null means no default rule is supplied.
   */
  override fun default(): VisibilityRule? = null

  override fun write(writer: Writer, value: VisibilityRule) {
    // Tag is the field number shifted three bits plus wire type 2 (length-delimited): 72295727 * 8
    // + 2 = 578365818.
    writer.tag(578365818).message(value)
  }

  @InternalProtoApi
  override fun read(
    reader: Reader,
    number: Int,
    wire: Int,
    extension: MessageExtension<VisibilityRule>?
  ): MessageExtension<VisibilityRule> {
    // Always decodes into a fresh rule; any earlier extension passed in is not merged.
    val rule = VisibilityRule.newMutable()
    // The number and wire arguments are not checked here.
    rule.readFrom(reader)
    return wrap(rule)
  }
}
