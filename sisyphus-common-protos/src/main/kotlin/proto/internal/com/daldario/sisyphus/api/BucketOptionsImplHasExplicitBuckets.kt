/*
 * Returns impl::explicitBuckets bound to the given impl, so reading it needs no further receiver.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.DistributionImpl

internal fun BucketOptionsImplHasExplicitBuckets(impl: DistributionImpl.BucketOptionsImpl) = impl::explicitBuckets
