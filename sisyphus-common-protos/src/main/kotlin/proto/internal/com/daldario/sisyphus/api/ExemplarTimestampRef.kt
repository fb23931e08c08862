/*
 * Unbound reference to Distribution.Exemplar.timestamp; invoke it with an Exemplar to read it.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution

internal val ExemplarTimestampRef = Distribution.Exemplar::timestamp
