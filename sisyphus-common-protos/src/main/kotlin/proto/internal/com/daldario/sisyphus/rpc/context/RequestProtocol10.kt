/*
 * Holds an unbound reference to Request's protocol property, the same property RequestProtocol22
 * references.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.rpc.context.AttributeContext

internal val RequestProtocol10 = AttributeContext.Request::protocol
