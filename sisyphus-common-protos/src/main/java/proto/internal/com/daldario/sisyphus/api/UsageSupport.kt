/*
 * Supplies construction and schema lookup for google.api.Usage messages. Invoke with a block lets
 * the caller fill a new UsageImpl before it is returned under the read-only Usage type, and the
 * descriptor is resolved once.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Usage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

abstract class UsageSupport : ProtoSupport<Usage, MutableUsage>("google.api.Usage") {
    operator fun invoke(): Usage = newMutable()

    inline operator fun invoke(block: (MutableUsage) -> Unit): Usage = newMutable().apply(block)

    @InternalProtoApi
    public override fun newMutable(): MutableUsage = UsageImpl()

    public override val descriptor: DescriptorProto by lazy {
        UsageFileMeta.descriptor.messageType.first { it.name == "Usage" }
    }
}
