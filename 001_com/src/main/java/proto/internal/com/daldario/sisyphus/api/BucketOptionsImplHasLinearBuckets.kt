package proto.internal.com.daldario.sisyphus.api

/**
 * The returned reference keeps impl reachable for as long as it is held.
 */
internal fun BucketOptionsImplHasLinearBuckets(impl: DistributionImpl.BucketOptionsImpl) = impl::linearBuckets
