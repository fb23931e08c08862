/*
 * Links the Kotlin message types to the .google.rpc.PreconditionFailure schema and its nested
 * Violation type. Each descriptor is found by name the first time it is read: the outer one in the
 * ErrorDetailsMetadata file descriptor, the inner one among the outer descriptor's nested types.
 * newMutable supplies the concrete Impl classes, and children exposes the nested support.
 */
package com.daldario.sisyphus.rpc.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.rpc.PreconditionFailure

open class PreconditionFailureSupport : MessageSupport<PreconditionFailure, MutablePreconditionFailure>() {
    override val name = ".google.rpc.PreconditionFailure"
    override val parent: FileSupport = ErrorDetailsMetadata
    override val descriptor: DescriptorProto by lazy {
        // first throws NoSuchElementException if no message has this name. Because of lazy, that
        // failure would appear on first access, not at construction.
        ErrorDetailsMetadata.descriptor.messageType.first { it.name == "PreconditionFailure" }
    }

    @InternalProtoApi
    override fun newMutable(): MutablePreconditionFailure {
        return PreconditionFailureImpl()
    }

    override fun children(): Array<ProtoSupport<*>> {
        // Lists the nested Violation support, whose own descriptor is looked up through this one.
        return arrayOf(PreconditionFailure.Violation)
    }

    open class ViolationSupport : MessageSupport<PreconditionFailure.Violation, MutablePreconditionFailure.MutableViolation>() {
        override val name = ".google.rpc.PreconditionFailure.Violation"
        override val parent = PreconditionFailure
        override val descriptor: DescriptorProto by lazy {
            // Reads parent.descriptor, so resolving this descriptor also forces the outer lazy
            // lookup.
            parent.descriptor.nestedType.first { it.name == "Violation" }
        }

        @InternalProtoApi
        override fun newMutable(): MutablePreconditionFailure.MutableViolation {
            return PreconditionFailureImpl.ViolationImpl()
        }
    }
}
