/*
 * Unbound reference to Distribution.Range.min, declared identically to RangeMinRef.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution

internal val RangeMinAltRef = Distribution.Range::min
