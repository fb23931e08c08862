/*
 * Holds an unbound reference to Request's size property, read by invoking it on a Request.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.rpc.context.AttributeContext

internal val RequestSize21 = AttributeContext.Request::size
