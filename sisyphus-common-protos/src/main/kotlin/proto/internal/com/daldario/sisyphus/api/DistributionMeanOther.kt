/*
 * Another singleton over Distribution::mean; every KProperty1 member forwards to that reference.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution
import kotlin.reflect.KProperty1

internal object DistributionMeanOther : KProperty1<Distribution, Double> by Distribution::mean
