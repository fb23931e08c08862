/*
 * Unbound reference to Distribution.Exemplar.value, declared identically to ExemplarValueRef.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution

internal val ExemplarValueAltRef = Distribution.Exemplar::value
