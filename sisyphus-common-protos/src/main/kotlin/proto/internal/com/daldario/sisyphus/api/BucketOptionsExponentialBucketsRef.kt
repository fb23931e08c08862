/*
 * Unbound reference to Distribution.BucketOptions.exponentialBuckets; calling it with an instance
 * reads that property.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution

internal val BucketOptionsExponentialBucketsRef = Distribution.BucketOptions::exponentialBuckets
