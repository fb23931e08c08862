/*
 * Unbound reference to Distribution.Exemplar.timestamp, declared identically to
 * ExemplarTimestampRef.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution

internal val ExemplarTimestampAltRef = Distribution.Exemplar::timestamp
