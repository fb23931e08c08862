/*
 * Holds an unbound reference to Peer's regionCode property, read by invoking it on a Peer.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.rpc.context.AttributeContext

internal val PeerRegionCode5 = AttributeContext.Peer::regionCode
