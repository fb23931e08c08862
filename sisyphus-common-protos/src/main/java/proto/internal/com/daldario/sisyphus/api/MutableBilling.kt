/*
 * Mutable view of Billing, whose consumerDestinations list holds the read-only
 * Billing.BillingDestination type.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Billing
import com.daldario.sisyphus.protobuf.MutableMessage

public interface MutableBilling :
  MutableMessage<Billing, MutableBilling>,
  Billing {
  override val consumerDestinations: MutableList<Billing.BillingDestination>

  fun clearConsumerDestinations(): List<Billing.BillingDestination>

  /**
   * Mutable form of a billing destination, with a settable monitoredResource string and a mutable
   * metrics list, each with its own clear method.
   */
  public interface MutableBillingDestination :
    MutableMessage<Billing.BillingDestination, MutableBillingDestination>,
    Billing.BillingDestination {
    override var monitoredResource: String

    override val metrics: MutableList<String>

    fun clearMonitoredResource(): String?

    fun clearMetrics(): List<String>
  }
}
