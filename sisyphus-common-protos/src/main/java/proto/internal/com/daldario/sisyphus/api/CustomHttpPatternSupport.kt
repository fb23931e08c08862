/*
 * Ties the proto name google.api.CustomHttpPattern to its descriptor and to CustomHttpPatternImpl,
 * and offers invoke operators that build a new message, optionally filled in by a block.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.CustomHttpPattern
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

abstract class CustomHttpPatternSupport : ProtoSupport<CustomHttpPattern, MutableCustomHttpPattern>("google.api.CustomHttpPattern") {
    /**
     * Resolved once, on first use, from HttpFileMeta's file descriptor; first throws if no message
     * type there has that name.
     */
    override val descriptor: DescriptorProto by lazy {
        HttpFileMeta.descriptor.messageType.first {
            it.name == "CustomHttpPattern"
        }
    }

    @InternalProtoApi
    override fun newMutable(): MutableCustomHttpPattern = CustomHttpPatternImpl()

    operator fun invoke(): CustomHttpPattern = newMutable()

    inline operator fun invoke(block: MutableCustomHttpPattern.() -> Unit): CustomHttpPattern {
        val result = newMutable()
        result.block()
        return result
    }
}
