/*
 * Holds an unbound reference to Request's method property, the same property RequestMethod14
 * references.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.rpc.context.AttributeContext

internal val RequestMethod2 = AttributeContext.Request::method
