/*
 * Singleton reading a Distribution's nullable range through delegation to Distribution::range,
 * passing null through.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution
import kotlin.reflect.KProperty1

internal object DistributionRange : KProperty1<Distribution, Distribution.Range?> by Distribution::range
