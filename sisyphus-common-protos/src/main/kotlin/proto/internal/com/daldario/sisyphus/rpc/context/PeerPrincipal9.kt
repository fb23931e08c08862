/*
 * Holds an unbound reference to Peer's principal property, the same property PeerPrincipal4
 * references.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.rpc.context.AttributeContext

internal val PeerPrincipal9 = AttributeContext.Peer::principal
