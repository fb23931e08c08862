/*
 * Supplies metadata for the BackendRule message and its nested PathTranslation enum. The message
 * descriptor is found by name inside the file descriptor from BackendMetadata. The enum support is
 * abstract and finds its own descriptor inside BackendRule.descriptor, so both lookups wait until
 * a descriptor is first read.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.BackendRule
import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto

/**
 * Internal metadata for backend.proto.BackendRule
 */
public open class BackendRuleSupport : MessageSupport<BackendRule, MutableBackendRule>() {
  override val name: String = ".google.api.BackendRule"

  override val parent: FileSupport = BackendMetadata

  override val descriptor: DescriptorProto by lazy {
    // first throws NoSuchElementException if no message type has this name.
    BackendMetadata.descriptor.messageType.first {
      it.name == "BackendRule"
    }
  }

  @InternalProtoApi
  override fun newMutable(): MutableBackendRule = BackendRuleImpl()

  override fun children(): Array<ProtoSupport<*>> = arrayOf(
    BackendRule.PathTranslation
  )

  /**
   * Internal metadata for backend.proto.BackendRule.PathTranslation
   */
  public abstract class PathTranslationSupport : EnumSupport<BackendRule.PathTranslation>() {
    override val name: String = ".google.api.BackendRule.PathTranslation"

    // The parent is the BackendRule companion rather than the file, because the enum is nested in
    // the message.
    override val parent: BackendRule.Companion = BackendRule

    override val descriptor: EnumDescriptorProto by lazy {
      BackendRule.descriptor.enumType.first {
        it.name == "PathTranslation"
      }
    }

    // Values are listed in the enum's declaration order.
    override fun values(): Array<BackendRule.PathTranslation> = BackendRule.PathTranslation.values()
  }
}
