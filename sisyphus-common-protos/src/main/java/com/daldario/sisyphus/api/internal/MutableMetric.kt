/*
 * Writable form of Metric: type becomes a settable String and labels a MutableMap edited in place,
 * and each field has its own clear method.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Metric
import com.daldario.sisyphus.protobuf.MutableMessage

public interface MutableMetric :
  MutableMessage<Metric, MutableMetric>,
  Metric {
  public override var type: String

  public override val labels: MutableMap<String, String>

  public fun clearType(): String?

  public fun clearLabels(): MutableMap<String, String>
}
