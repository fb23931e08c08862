/*
 * Second delegated reference to Distribution::exemplars; its name and getter both come from that
 * reference.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution
import kotlin.reflect.KProperty1

internal object DistributionExemplarsOther :
    KProperty1<Distribution, List<Distribution.Exemplar>> by Distribution::exemplars
