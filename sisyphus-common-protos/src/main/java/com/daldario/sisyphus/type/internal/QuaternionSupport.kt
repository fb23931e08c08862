/*
 * Describes the Quaternion message to the protobuf runtime: full name, owning file, descriptor and
 * a mutable-instance factory.
 */
package com.daldario.sisyphus.type.internal

import com.daldario.sisyphus.protobuf.FileSupport
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.type.Quaternion

open class QuaternionSupport : MessageSupport<Quaternion, MutableQuaternion>() {
    override val name: String
    get() = ".google.type.Quaternion"
    override val parent: FileSupport
    get() = QuaternionMetadata
    /**
     * Found on first access among the parent file's message types; first throws
     * NoSuchElementException if none is named Quaternion.
     */
    override val descriptor: DescriptorProto by lazy {
        parent.descriptor.messageType.first { it.name == "Quaternion" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableQuaternion = QuaternionImpl()
}
