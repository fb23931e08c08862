/*
 * Serves as the factory for MetricRule under the name "google.api.MetricRule", finding its
 * descriptor lazily by name among QuotaFileMeta's message types. The invoke operators return an
 * empty instance, or one first filled in by a block.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.MetricRule
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

public abstract class MetricRuleSupport :
    ProtoSupport<MetricRule, MutableMetricRule>("google.api.MetricRule") {
  public override val descriptor: DescriptorProto by lazy {
    // first throws if no message type is named "MetricRule".
    QuotaFileMeta.descriptor.messageType.first { it.name == "MetricRule" }
  }

  @InternalProtoApi
  public override fun newMutable(): MutableMetricRule = MetricRuleImpl()

  public operator fun invoke(): MetricRule = newMutable()

  public inline operator fun invoke(block: (MutableMetricRule) -> Unit): MetricRule =
      newMutable().also(block)
}
