/*
 * Unbound property reference to Distribution.BucketOptions.explicitBuckets; reading it needs a
 * BucketOptions receiver.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution

internal val BucketOptionsExplicitBucketsAltRef = Distribution.BucketOptions::explicitBuckets
