/*
 * Writable view of request metadata. The three caller strings are non-null vars, while request and
 * destination attributes are nullable nested messages from AttributeContext. Each field pairs with
 * a clear function that returns a nullable value.
 */
package com.daldario.sisyphus.cloud.audit.internal

import com.daldario.sisyphus.cloud.audit.RequestMetadata
import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.rpc.context.AttributeContext

interface MutableRequestMetadata :
  MutableMessage<RequestMetadata, MutableRequestMetadata>,
  RequestMetadata {
  override var callerIp: String

  override var callerSuppliedUserAgent: String

  override var callerNetwork: String

  override var requestAttributes: AttributeContext.Request?

  override var destinationAttributes: AttributeContext.Peer?

  fun clearCallerIp(): String?

  fun clearCallerSuppliedUserAgent(): String?

  fun clearCallerNetwork(): String?

  fun clearRequestAttributes(): AttributeContext.Request?

  fun clearDestinationAttributes(): AttributeContext.Peer?
}
