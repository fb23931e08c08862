/*
 * Holds an unbound reference to Peer's labels property, so any Peer instance can be passed in to
 * read it.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.rpc.context.AttributeContext

internal val PeerLabels8 = AttributeContext.Peer::labels
