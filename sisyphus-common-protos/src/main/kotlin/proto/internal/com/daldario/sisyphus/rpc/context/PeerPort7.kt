/*
 * Holds an unbound reference to Peer's port property, which returns that value when called on a
 * Peer.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.rpc.context.AttributeContext

internal val PeerPort7 = AttributeContext.Peer::port
