/*
 * Declared identically to BucketOptionsExplicitBucketsAltRef: an unbound reference to
 * explicitBuckets on Distribution.BucketOptions.
 */
package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Distribution

internal val BucketOptionsExplicitBucketsRef = Distribution.BucketOptions::explicitBuckets
