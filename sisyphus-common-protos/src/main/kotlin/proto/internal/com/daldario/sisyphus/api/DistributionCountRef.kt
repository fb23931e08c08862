/*
 * Unbound reference to Distribution.count; pass a Distribution to read its count.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution

internal val DistributionCountRef = Distribution::count
