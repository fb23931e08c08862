/*
 * Binds the options property of the given BucketOptionsImpl into a reference tied to that
 * instance.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.DistributionImpl

internal fun BucketOptionsImplHasOptions(impl: DistributionImpl.BucketOptionsImpl) = impl::options
