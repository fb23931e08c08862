/*
 * Supplies the descriptor and the factories for Quaternion messages, and each factory returns a
 * new QuaternionImpl.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.type.Quaternion

/**
 * Support base for creating [Quaternion] messages and looking up their descriptor.
 */
public abstract class QuaternionSupport :
    ProtoSupport<Quaternion, MutableQuaternion>("google.type.Quaternion") {
    /**
     * Resolved by name on first use; first throws NoSuchElementException if the file meta lists no
     * message named Quaternion.
     */
    override val descriptor: DescriptorProto by lazy {
        QuaternionFileMeta.descriptor.messageType.first { it.name == "Quaternion" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableQuaternion {
        return QuaternionImpl()
    }

    public operator fun invoke(): Quaternion {
        return newMutable()
    }

    /**
     * The block runs on the mutable instance before it is returned as a read-only Quaternion.
     */
    public inline operator fun invoke(block: MutableQuaternion.() -> Unit): Quaternion {
        return newMutable().apply(block)
    }
}
