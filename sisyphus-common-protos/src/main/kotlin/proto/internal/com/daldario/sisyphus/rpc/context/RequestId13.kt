/*
 * Holds an unbound reference to Request's id property, the same property RequestId1 references.
 */
package proto.internal.com.daldario.sisyphus.rpc.context

import com.daldario.sisyphus.rpc.context.AttributeContext

internal val RequestId13 = AttributeContext.Request::id
