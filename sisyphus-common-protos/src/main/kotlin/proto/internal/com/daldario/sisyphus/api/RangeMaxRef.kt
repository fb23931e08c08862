/*
 * Unbound reference to Distribution.Range.max; invoke it with a Range to read it.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution

internal val RangeMaxRef = Distribution.Range::max
