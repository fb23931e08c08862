/*
 * Builds google.api.Billing messages and their nested BillingDestination messages on top of
 * ProtoSupport. Each level finds its descriptor lazily by name: the outer one in BillingFileMeta's
 * file descriptor and the nested one in Billing's descriptor. Each level creates a mutable
 * implementation, which invoke returns typed as the read-only message.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Billing
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoSupport
import com.daldario.sisyphus.protobuf.primitives.DescriptorProto

public abstract class BillingSupport : ProtoSupport<Billing, MutableBilling>("google.api.Billing") {
  override val descriptor: DescriptorProto by lazy {
    // The search by name runs once, on first access, and first throws NoSuchElementException if no
    // message type is named Billing.
    BillingFileMeta.descriptor.messageType.first { it.name == "Billing" }
  }

  @InternalProtoApi
  override fun newMutable(): MutableBilling = BillingImpl()

  public operator fun invoke(): Billing = newMutable()

  public operator fun invoke(block: MutableBilling.() -> Unit): Billing {
    val result = newMutable()
    // The block changes the same instance that is returned, so there is no separate build or copy
    // step.
    result.block()
    return result
  }

  public abstract class BillingDestinationSupport : ProtoSupport<Billing.BillingDestination,
      MutableBilling.MutableBillingDestination>("google.api.Billing.BillingDestination") {
    override val descriptor: DescriptorProto by lazy {
      Billing.descriptor.nestedType.first { it.name == "BillingDestination" }
    }

    @InternalProtoApi
    override fun newMutable(): MutableBilling.MutableBillingDestination =
        BillingImpl.BillingDestinationImpl()

    public operator fun invoke(): Billing.BillingDestination = newMutable()

    public operator fun invoke(block: MutableBilling.MutableBillingDestination.() -> Unit):
        Billing.BillingDestination {
      val result = newMutable()
      result.block()
      return result
    }
  }
}
