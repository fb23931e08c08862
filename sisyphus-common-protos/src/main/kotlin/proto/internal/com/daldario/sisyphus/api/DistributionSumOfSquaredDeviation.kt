/*
 * Singleton property reference forwarding all KProperty1 calls to
 * Distribution::sumOfSquaredDeviation, returning a Double.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution
import kotlin.reflect.KProperty1

internal object DistributionSumOfSquaredDeviation :
    KProperty1<Distribution, Double> by Distribution::sumOfSquaredDeviation
