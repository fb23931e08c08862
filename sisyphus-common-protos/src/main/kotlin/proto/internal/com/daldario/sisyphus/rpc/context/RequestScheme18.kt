/*
 * Holds an unbound reference to Request's scheme property, read by invoking it on a Request.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.rpc.context.AttributeContext

internal val RequestScheme18 = AttributeContext.Request::scheme
