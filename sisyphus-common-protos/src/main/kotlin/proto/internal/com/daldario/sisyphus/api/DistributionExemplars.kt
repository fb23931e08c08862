/*
 * Singleton whose get returns a Distribution's exemplars list through delegation to
 * Distribution::exemplars.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution
import kotlin.reflect.KProperty1

internal object DistributionExemplars :
    KProperty1<Distribution, List<Distribution.Exemplar>> by Distribution::exemplars
