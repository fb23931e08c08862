/*
 * Unbound reference to Distribution.Range.min; invoke it with a Range to read it.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution

internal val RangeMinRef = Distribution.Range::min
