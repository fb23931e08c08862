/*
 * Holds an unbound reference to Request's headers property, which is applied to a Request to get
 * its headers.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.rpc.context.AttributeContext

internal val RequestHeaders15 = AttributeContext.Request::headers
