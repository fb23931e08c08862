/*
 * Describes the bad-request message and its nested violation type to the runtime. Each support
 * object gives the fully qualified proto name, its parent in the descriptor tree, a lazily found
 * descriptor and a factory for empty mutable instances. The outer support lists the nested type as
 * its only child, linking both into one tree under the error-details file.
 */
package com.daldario.sisyphus.rpc.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.rpc.BadRequest

public open class BadRequestSupport :
    MessageSupport<BadRequest, MutableBadRequest>() {
    public override val name: String
        get() = ".google.rpc.BadRequest"

    override val parent: FileSupport
        get() = ErrorDetailsMetadata

    private val descriptorLazy: Lazy<DescriptorProto> = lazy {
        // This is resolved on first access by name from the parent file's message list; first
        // throws if no message has that name.
        ErrorDetailsMetadata.descriptor.messageType.first {
            it.name == "BadRequest"
        }
    }

    override val descriptor: DescriptorProto
        get() = descriptorLazy.value

    @InternalProtoApi
    override fun newMutable(): MutableBadRequest {
        return BadRequestImpl()
    }

    public override fun children(): Array<ProtoSupport<*>> {
        return arrayOf(
            BadRequest.FieldViolation
        )
    }

    public open class FieldViolationSupport :
        MessageSupport<BadRequest.FieldViolation, MutableBadRequest.MutableFieldViolation>() {
        public override val name: String
            get() = ".google.rpc.BadRequest.FieldViolation"

        override val parent: BadRequest.Companion
            get() = BadRequest.Companion

        private val descriptorLazy: Lazy<DescriptorProto> = lazy {
            // The search runs over the outer message's nested types, so reading this descriptor
            // loads the outer descriptor first.
            BadRequest.descriptor.nestedType.first {
                it.name == "FieldViolation"
            }
        }

        override val descriptor: DescriptorProto
            get() = descriptorLazy.value

        @InternalProtoApi
        override fun newMutable(): MutableBadRequest.MutableFieldViolation {
            return BadRequestImpl.FieldViolationImpl()
        }
    }
}
