/*
 * Unbound reference to Distribution.Exemplar.value; invoke it with an Exemplar to read it.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution

internal val ExemplarValueRef = Distribution.Exemplar::value
