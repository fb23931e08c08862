/*
 * Holds an unbound reference to Request's protocol property, the same property RequestProtocol10
 * references.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.rpc.context.AttributeContext

internal val RequestProtocol22 = AttributeContext.Request::protocol
