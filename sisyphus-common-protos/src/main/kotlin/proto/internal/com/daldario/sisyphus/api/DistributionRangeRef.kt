/*
 * Unbound reference to Distribution.range; invoking it on a Distribution returns that instance's
 * range.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution

internal val DistributionRangeRef = Distribution::range
