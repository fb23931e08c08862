/*
 * Holds an unbound reference to Request's id property, the same property RequestId13 references.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.rpc.context.AttributeContext

internal val RequestId1 = AttributeContext.Request::id
