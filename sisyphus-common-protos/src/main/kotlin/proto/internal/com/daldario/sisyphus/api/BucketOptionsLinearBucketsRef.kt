/*
 * Unbound reference to Distribution.BucketOptions.linearBuckets, read by passing a BucketOptions
 * receiver.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution

internal val BucketOptionsLinearBucketsRef = Distribution.BucketOptions::linearBuckets
