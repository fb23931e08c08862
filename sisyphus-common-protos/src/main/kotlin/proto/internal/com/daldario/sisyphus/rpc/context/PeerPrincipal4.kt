/*
 * Holds an unbound reference to Peer's principal property, the same property PeerPrincipal9
 * references.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.rpc.context.AttributeContext

internal val PeerPrincipal4 = AttributeContext.Peer::principal
