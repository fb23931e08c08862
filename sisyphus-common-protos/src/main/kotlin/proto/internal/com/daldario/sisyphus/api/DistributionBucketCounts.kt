/*
 * Singleton property reference whose get, name and other KProperty1 members all forward to
 * Distribution::bucketCounts.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution
import kotlin.reflect.KProperty1

internal object DistributionBucketCounts :
    KProperty1<Distribution, List<Long>> by Distribution::bucketCounts
