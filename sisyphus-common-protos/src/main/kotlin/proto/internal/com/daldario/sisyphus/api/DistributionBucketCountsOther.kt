/*
 * Second singleton forwarding every KProperty1 call to Distribution::bucketCounts, so get returns
 * that same list.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution
import kotlin.reflect.KProperty1

internal object DistributionBucketCountsOther :
    KProperty1<Distribution, List<Long>> by Distribution::bucketCounts
