/*
 * Holds an unbound reference to Request's auth property, read by invoking it on a Request.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.rpc.context.AttributeContext

internal val RequestAuth12 = AttributeContext.Request::auth
