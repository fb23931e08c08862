/*
 * Another singleton over Distribution::bucketOptions; get yields null whenever the underlying
 * property is null.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution
import kotlin.reflect.KProperty1

internal object DistributionBucketOptionsOther :
    KProperty1<Distribution, Distribution.BucketOptions?> by Distribution::bucketOptions
