/*
 * Supplies factory operators that build Advice messages from AdviceImpl, and finds the Advice
 * descriptor by name among the message types of ConfigChangeFileMeta's descriptor.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Advice
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

/**
 * Message type support for google.api.Advice.
 */
abstract class AdviceSupport() : ProtoSupport<Advice, MutableAdvice>("google.api.Advice") {
    val descriptor: DescriptorProto by lazy { ConfigChangeFileMeta.descriptor.messageType.first { it.name == "Advice" } }

    @InternalProtoApi
    override fun newMutable(): MutableAdvice = AdviceImpl()

    operator fun invoke(): Advice = newMutable()

    /**
     * Runs the block on a fresh mutable instance, then returns it typed as read-only Advice.
     */
    inline operator fun invoke(block: MutableAdvice.() -> Unit): Advice {
        val result = newMutable()
        block.invoke(result)
        return result
    }
}
