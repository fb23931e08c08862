/*
 * Binds linearBuckets of the given BucketOptionsImpl, returning a reference that reads only that
 * instance.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.DistributionImpl

internal fun BucketOptionsImplHasLinearBuckets(impl: DistributionImpl.BucketOptionsImpl) = impl::linearBuckets
