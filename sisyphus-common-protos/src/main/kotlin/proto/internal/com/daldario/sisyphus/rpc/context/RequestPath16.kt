/*
 * Holds an unbound reference to Request's path property, read by invoking it on a Request.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.rpc.context.AttributeContext

internal val RequestPath16 = AttributeContext.Request::path
