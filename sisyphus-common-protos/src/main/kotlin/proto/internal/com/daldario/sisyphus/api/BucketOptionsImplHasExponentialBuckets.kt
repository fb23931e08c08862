/*
 * Binds exponentialBuckets of the given BucketOptionsImpl; each call yields a reference tied to
 * that instance.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.DistributionImpl

internal fun BucketOptionsImplHasExponentialBuckets(impl: DistributionImpl.BucketOptionsImpl) = impl::exponentialBuckets
