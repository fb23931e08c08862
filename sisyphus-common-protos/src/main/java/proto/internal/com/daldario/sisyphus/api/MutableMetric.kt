/*
 * Writable view of Metric: type becomes a String var, while labels stays a read-only Map reset
 * through clearLabels.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Metric
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableMetric : MutableMessage<Metric, MutableMetric>, Metric {
  override var type: String

  override val labels: Map<String, String>

  fun clearType(): String?

  fun clearLabels(): Map<String, String>
}
