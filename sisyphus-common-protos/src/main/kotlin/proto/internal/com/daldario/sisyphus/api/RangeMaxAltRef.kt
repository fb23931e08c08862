/*
 * Unbound reference to Distribution.Range.max, declared identically to RangeMaxRef.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution

internal val RangeMaxAltRef = Distribution.Range::max
