/*
 * Declares the writable view of an HttpRequest, in which every field becomes a var and each field
 * has a clear function that resets it. HttpRequestSupport hands out this type, so callers can set
 * fields before the value is used as a plain HttpRequest.
 */
package proto.internal.com.daldario.sisyphus.logging.type

import com.daldario.sisyphus.logging.type.HttpRequest
import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Duration

/**
 * The interface extends both MutableMessage and HttpRequest, so any instance can be passed
 * wherever the read-only message is expected.
 */
public interface MutableHttpRequest : MutableMessage<HttpRequest, MutableHttpRequest>, HttpRequest {
  public override var requestMethod: String

  public override var requestUrl: String

  public override var requestSize: Long

  public override var status: Int

  public override var responseSize: Long

  public override var userAgent: String

  public override var remoteIp: String

  public override var serverIp: String

  public override var referer: String

  /**
   * Latency is the only nullable field; the others hold primitive or String values.
   */
  public override var latency: Duration?

  public override var cacheLookup: Boolean

  public override var cacheHit: Boolean

  public override var cacheValidatedWithOriginServer: Boolean

  public override var cacheFillBytes: Long

  public override var protocol: String

  /**
   * Each clear function returns a nullable value of its field's type.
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
