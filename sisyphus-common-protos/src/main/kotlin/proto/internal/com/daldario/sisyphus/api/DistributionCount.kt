/*
 * Singleton property reference forwarding all KProperty1 calls to Distribution::count, typed as
 * Long.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution
import kotlin.reflect.KProperty1

internal object DistributionCount :
    KProperty1<Distribution, Long> by Distribution::count
