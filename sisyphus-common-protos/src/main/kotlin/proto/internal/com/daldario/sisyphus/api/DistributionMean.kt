/*
 * Singleton property reference delegating reads of a Distribution's mean to Distribution::mean.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution
import kotlin.reflect.KProperty1

internal object DistributionMean : KProperty1<Distribution, Double> by Distribution::mean
