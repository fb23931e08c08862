/*
 * Singleton reading a Distribution's nullable bucketOptions by forwarding each KProperty1 call to
 * Distribution::bucketOptions.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution
import kotlin.reflect.KProperty1

internal object DistributionBucketOptions :
    KProperty1<Distribution, Distribution.BucketOptions?> by Distribution::bucketOptions
