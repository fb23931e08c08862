/*
 * Provides factory bases for the AttributeContext message and its nested Peer, Api, Auth, Request,
 * Response and Resource messages, each bound to its full message type name through ProtoSupport.
 * Every support class lazily locates its own descriptor and builds objects through newMutable,
 * which hands back a fresh implementation instance. The invoke operators wrap newMutable,
 * optionally running a builder block on the instance first, and return it typed as the read-only
 * interface. Nested descriptors are looked up in the nested types of the descriptor held by
 * AttributeContext's companion, so they resolve only after that top-level lookup succeeds.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.rpc.context.AttributeContext

abstract class AttributeContextSupport : ProtoSupport<AttributeContext, MutableAttributeContext>("google.rpc.context.AttributeContext") {
    /**
     * The lookup runs once, on first access, and is then cached; first throws
     * NoSuchElementException if the file metadata has no message type with this name.
     */
    open val descriptor: DescriptorProto by lazy {
        AttributeContextFileMeta.descriptor.messageType.first { it.name == "AttributeContext" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableAttributeContext {
        return AttributeContextImpl()
    }

    /**
     * Both invoke overloads can share one JVM name because their parameter lists differ.
     */
    @JvmName("invoke")
    operator fun invoke(): AttributeContext {
        return newMutable()
    }

    @JvmName("invoke")
    inline operator fun invoke(block: MutableAttributeContext.() -> Unit): AttributeContext {
        return newMutable().apply(block)
    }

    /**
     * Repeats the parent's factory pattern for the Peer message.
     */
    abstract class PeerSupport : ProtoSupport<AttributeContext.Peer, MutableAttributeContext.MutablePeer>("google.rpc.context.AttributeContext.Peer") {
        open val descriptor: DescriptorProto by lazy {
            // Reading the parent descriptor here triggers its lazy lookup if it has not run yet,
            // so a failure there also surfaces here; a missing "Peer" entry throws
            // NoSuchElementException.
            AttributeContext.Companion.descriptor.nestedType.first { it.name == "Peer" }
        }

        @InternalProtoApi
        override fun newMutable(): MutableAttributeContext.MutablePeer {
            return AttributeContextImpl.PeerImpl()
        }

        @JvmName("invoke")
        operator fun invoke(): AttributeContext.Peer {
            return newMutable()
        }

        @JvmName("invoke")
        inline operator fun invoke(block: MutableAttributeContext.MutablePeer.() -> Unit): AttributeContext.Peer {
            return newMutable().apply(block)
        }
    }

    /**
     * Same pattern for Api, resolving the nested type named "Api" from the parent descriptor.
     */
    abstract class ApiSupport : ProtoSupport<AttributeContext.Api, MutableAttributeContext.MutableApi>("google.rpc.context.AttributeContext.Api") {
        open val descriptor: DescriptorProto by lazy {
            AttributeContext.Companion.descriptor.nestedType.first { it.name == "Api" }
        }

        @InternalProtoApi
        override fun newMutable(): MutableAttributeContext.MutableApi {
            return AttributeContextImpl.ApiImpl()
        }

        @JvmName("invoke")
        operator fun invoke(): AttributeContext.Api {
            return newMutable()
        }

        @JvmName("invoke")
        inline operator fun invoke(block: MutableAttributeContext.MutableApi.() -> Unit): AttributeContext.Api {
            return newMutable().apply(block)
        }
    }

    /**
     * Same pattern for Auth, building AuthImpl instances.
     */
    abstract class AuthSupport : ProtoSupport<AttributeContext.Auth, MutableAttributeContext.MutableAuth>("google.rpc.context.AttributeContext.Auth") {
        open val descriptor: DescriptorProto by lazy {
            AttributeContext.Companion.descriptor.nestedType.first { it.name == "Auth" }
        }

        @InternalProtoApi
        override fun newMutable(): MutableAttributeContext.MutableAuth {
            return AttributeContextImpl.AuthImpl()
        }

        @JvmName("invoke")
        operator fun invoke(): AttributeContext.Auth {
            return newMutable()
        }

        @JvmName("invoke")
        inline operator fun invoke(block: MutableAttributeContext.MutableAuth.() -> Unit): AttributeContext.Auth {
            return newMutable().apply(block)
        }
    }

    /**
     * Same pattern for Request, building RequestImpl instances.
     */
    abstract class RequestSupport : ProtoSupport<AttributeContext.Request, MutableAttributeContext.MutableRequest>("google.rpc.context.AttributeContext.Request") {
        open val descriptor: DescriptorProto by lazy {
            AttributeContext.Companion.descriptor.nestedType.first { it.name == "Request" }
        }

        @InternalProtoApi
        override fun newMutable(): MutableAttributeContext.MutableRequest {
            return AttributeContextImpl.RequestImpl()
        }

        @JvmName("invoke")
        operator fun invoke(): AttributeContext.Request {
            return newMutable()
        }

        @JvmName("invoke")
        inline operator fun invoke(block: MutableAttributeContext.MutableRequest.() -> Unit): AttributeContext.Request {
            return newMutable().apply(block)
        }
    }

    /**
     * Same pattern for Response, building ResponseImpl instances.
     */
    abstract class ResponseSupport : ProtoSupport<AttributeContext.Response, MutableAttributeContext.MutableResponse>("google.rpc.context.AttributeContext.Response") {
        open val descriptor: DescriptorProto by lazy {
            AttributeContext.Companion.descriptor.nestedType.first { it.name == "Response" }
        }

        @InternalProtoApi
        override fun newMutable(): MutableAttributeContext.MutableResponse {
            return AttributeContextImpl.ResponseImpl()
        }

        @JvmName("invoke")
        operator fun invoke(): AttributeContext.Response {
            return newMutable()
        }

        @JvmName("invoke")
        inline operator fun invoke(block: MutableAttributeContext.MutableResponse.() -> Unit): AttributeContext.Response {
            return newMutable().apply(block)
        }
    }

    /**
     * Same pattern for Resource, the last nested message this file covers.
     */
    abstract class ResourceSupport : ProtoSupport<AttributeContext.Resource, MutableAttributeContext.MutableResource>("google.rpc.context.AttributeContext.Resource") {
        open val descriptor: DescriptorProto by lazy {
            AttributeContext.Companion.descriptor.nestedType.first { it.name == "Resource" }
        }

        @InternalProtoApi
        override fun newMutable(): MutableAttributeContext.MutableResource {
            return AttributeContextImpl.ResourceImpl()
        }

        @JvmName("invoke")
        operator fun invoke(): AttributeContext.Resource {
            return newMutable()
        }

        @JvmName("invoke")
        inline operator fun invoke(block: MutableAttributeContext.MutableResource.() -> Unit): AttributeContext.Resource {
            // As in the other block overloads, the block's changes are applied before the instance
            // is returned.
            return newMutable().apply(block)
        }
    }
}
