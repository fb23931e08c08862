/*
 * Supplies the Money descriptor and factory functions that create MoneyImpl instances.
 */
package proto.internal.com.daldario.sisyphus.type

import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto
import com.daldario.sisyphus.type.Money

abstract class MoneySupport : ProtoSupport<Money, MutableMoney>("google.type.Money") {
    /**
     * Resolved once on first access; first throws if no message named Money exists.
     */
    override val descriptor: DescriptorProto by lazy {
        MoneyFileMeta.descriptor.messageType.first { it.name == "Money" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableMoney {
        return MoneyImpl()
    }

    operator fun invoke(): Money {
        return this.newMutable()
    }

    /**
     * Runs block on the new instance before returning it as Money.
     */
    inline operator fun invoke(block: MutableMoney.() -> Unit): Money {
        return this.newMutable().apply(block)
    }
}
