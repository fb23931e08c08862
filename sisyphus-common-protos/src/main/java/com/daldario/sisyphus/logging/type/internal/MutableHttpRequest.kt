/*
 * Writable counterpart of HttpRequest. It extends both MutableMessage and HttpRequest, so an
 * instance can be passed wherever the read-only view is expected, while every property is
 * redeclared as var. Instances come from HttpRequestSupport.newMutable.
 */
package com.daldario.sisyphus.logging.type.internal

import com.daldario.sisyphus.logging.type.HttpRequest
import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Duration

public interface MutableHttpRequest : MutableMessage<HttpRequest, MutableHttpRequest>, HttpRequest {
    override var requestMethod: String

    override var requestUrl: String

    override var requestSize: Long

    override var status: Int

    override var responseSize: Long

    override var userAgent: String

    override var remoteIp: String

    override var serverIp: String

    override var referer: String

    /**
     * latency stays nullable here, so it can be assigned null; every other setter takes a non-null
     * value.
     */
    override var latency: Duration?

    override var cacheLookup: Boolean

    override var cacheHit: Boolean

    override var cacheValidatedWithOriginServer: Boolean

    override var cacheFillBytes: Long

    override var protocol: String

    /**
     * Every clear method returns a nullable type, even for fields whose getter is non-null, so
     * callers must handle a null result.
     */
    public fun clearRequestMethod(): String?

    public fun clearRequestUrl(): String?

    public fun clearRequestSize(): Long?

    public fun clearStatus(): Int?

    public fun clearResponseSize(): Long?

    public fun clearUserAgent(): String?

    public fun clearRemoteIp(): String?

    public fun clearServerIp(): String?

    public fun clearReferer(): String?

    public fun clearLatency(): Duration?

    public fun clearCacheLookup(): Boolean?

    public fun clearCacheHit(): Boolean?

    public fun clearCacheValidatedWithOriginServer(): Boolean?

    public fun clearCacheFillBytes(): Long?

    public fun clearProtocol(): String?
}
