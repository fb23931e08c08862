/*
 * Supplies the runtime metadata for the AttributeContext message and its six nested messages. Each
 * support class gives a DescriptorProto, a fully qualified name, a parent and a factory for an
 * empty mutable instance. Descriptors are resolved lazily in a chain. The top-level descriptor is
 * picked from the file descriptor held by AttributeContextMetadata. Each nested descriptor is
 * picked from AttributeContext.Companion's descriptor, so reading any nested descriptor first
 * forces the file descriptor to load. children() links the top-level message down to the nested
 * companions, and each nested parent points back up to AttributeContext.Companion.
 */
package com.daldario.sisyphus.rpc.context.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.rpc.context.AttributeContext

open class AttributeContextSupport : MessageSupport<AttributeContext, MutableAttributeContext>() {
  /**
   * Looked up by simple name among the file's top-level message types. first throws
   * NoSuchElementException if the loaded descriptor has no message named "AttributeContext".
   */
  override val descriptor: DescriptorProto by lazy {
    AttributeContextMetadata.descriptor.messageType.first { it.name == "AttributeContext" }
  }

  override val parent: FileSupport
    get() = AttributeContextMetadata

  /**
   * The leading dot marks the fully qualified form that protobuf descriptors use when one type
   * refers to another.
   */
  override val name: String
    get() = ".google.rpc.context.AttributeContext"

  /**
   * Lists the companions of the six nested messages, in the same order as the support classes
   * declared below.
   */
  override fun children(): Array<ProtoSupport<*>> {
    return arrayOf(
        AttributeContext.Peer.Companion,
        AttributeContext.Api.Companion,
        AttributeContext.Auth.Companion,
        AttributeContext.Request.Companion,
        AttributeContext.Response.Companion,
        AttributeContext.Resource.Companion
    )
  }

  @InternalProtoApi
  override fun newMutable(): MutableAttributeContext {
    // Builds a new AttributeContextImpl on each call, so no instance is shared between callers.
    return AttributeContextImpl()
  }

  /**
   * Support for the nested Peer message. The five nested classes below follow the same pattern and
   * differ only in the nested type name, the qualified name and the Impl class they return.
   */
  open class PeerSupport : MessageSupport<AttributeContext.Peer, MutableAttributeContext.MutablePeer>() {
    override val descriptor: DescriptorProto by lazy {
      // Searches the nestedType list of the enclosing message's descriptor, because nested
      // messages are declared inside their parent DescriptorProto. It throws
      // NoSuchElementException if "Peer" is absent.
      AttributeContext.Companion.descriptor.nestedType.first { it.name == "Peer" }
    }

    override val parent: AttributeContext.Companion
      get() = AttributeContext.Companion

    override val name: String
      get() = ".google.rpc.context.AttributeContext.Peer"

    @InternalProtoApi
    override fun newMutable(): MutableAttributeContext.MutablePeer {
      return AttributeContextImpl.PeerImpl()
    }
  }

  open class ApiSupport : MessageSupport<AttributeContext.Api, MutableAttributeContext.MutableApi>() {
    override val descriptor: DescriptorProto by lazy {
      // Uses the same nested lookup as Peer. A missing "Api" entry throws on first access.
      AttributeContext.Companion.descriptor.nestedType.first { it.name == "Api" }
    }

    override val parent: AttributeContext.Companion
      get() = AttributeContext.Companion

    override val name: String
      get() = ".google.rpc.context.AttributeContext.Api"

    @InternalProtoApi
    override fun newMutable(): MutableAttributeContext.MutableApi {
      return AttributeContextImpl.ApiImpl()
    }
  }

  open class AuthSupport : MessageSupport<AttributeContext.Auth, MutableAttributeContext.MutableAuth>() {
    override val descriptor: DescriptorProto by lazy {
      AttributeContext.Companion.descriptor.nestedType.first { it.name == "Auth" }
    }

    override val parent: AttributeContext.Companion
      get() = AttributeContext.Companion

    override val name: String
      get() = ".google.rpc.context.AttributeContext.Auth"

    @InternalProtoApi
    override fun newMutable(): MutableAttributeContext.MutableAuth {
      return AttributeContextImpl.AuthImpl()
    }
  }

  open class RequestSupport : MessageSupport<AttributeContext.Request, MutableAttributeContext.MutableRequest>() {
    override val descriptor: DescriptorProto by lazy {
      AttributeContext.Companion.descriptor.nestedType.first { it.name == "Request" }
    }

    override val parent: AttributeContext.Companion
      get() = AttributeContext.Companion

    override val name: String
      get() = ".google.rpc.context.AttributeContext.Request"

    @InternalProtoApi
    override fun newMutable(): MutableAttributeContext.MutableRequest {
      return AttributeContextImpl.RequestImpl()
    }
  }

  open class ResponseSupport : MessageSupport<AttributeContext.Response, MutableAttributeContext.MutableResponse>() {
    override val descriptor: DescriptorProto by lazy {
      AttributeContext.Companion.descriptor.nestedType.first { it.name == "Response" }
    }

    override val parent: AttributeContext.Companion
      get() = AttributeContext.Companion

    override val name: String
      get() = ".google.rpc.context.AttributeContext.Response"

    @InternalProtoApi
    override fun newMutable(): MutableAttributeContext.MutableResponse {
      return AttributeContextImpl.ResponseImpl()
    }
  }

  open class ResourceSupport : MessageSupport<AttributeContext.Resource, MutableAttributeContext.MutableResource>() {
    override val descriptor: DescriptorProto by lazy {
      AttributeContext.Companion.descriptor.nestedType.first { it.name == "Resource" }
    }

    override val parent: AttributeContext.Companion
      get() = AttributeContext.Companion

    override val name: String
      get() = ".google.rpc.context.AttributeContext.Resource"

    @InternalProtoApi
    override fun newMutable(): MutableAttributeContext.MutableResource {
      // As with the other nested types, each call builds a separate ResourceImpl.
      return AttributeContextImpl.ResourceImpl()
    }
  }
}
