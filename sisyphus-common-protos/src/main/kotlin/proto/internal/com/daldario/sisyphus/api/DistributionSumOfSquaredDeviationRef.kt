/*
 * Unbound reference to Distribution.sumOfSquaredDeviation, read by invoking it on a Distribution.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution

internal val DistributionSumOfSquaredDeviationRef = Distribution::sumOfSquaredDeviation
