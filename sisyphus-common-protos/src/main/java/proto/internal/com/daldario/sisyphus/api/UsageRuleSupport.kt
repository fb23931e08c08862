/*
 * Supplies construction and schema lookup for google.api.UsageRule messages. Both invoke operators
 * build a fresh UsageRuleImpl through newMutable, and the descriptor is looked up by name in
 * UsageFileMeta's file descriptor on first access.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.UsageRule
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

abstract class UsageRuleSupport :
    ProtoSupport<UsageRule, MutableUsageRule>("google.api.UsageRule") {
    operator fun invoke(): UsageRule = newMutable()

    inline operator fun invoke(block: (MutableUsageRule) -> Unit): UsageRule = newMutable().apply(block)

    @InternalProtoApi
    public override fun newMutable(): MutableUsageRule = UsageRuleImpl()

    public override val descriptor: DescriptorProto by lazy {
        UsageFileMeta.descriptor.messageType.first { it.name == "UsageRule" }
    }
}
