/*
 * Holds an unbound reference to Peer's ip property, invoked with a Peer to read it.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.rpc.context.AttributeContext

internal val PeerIp6 = AttributeContext.Peer::ip
