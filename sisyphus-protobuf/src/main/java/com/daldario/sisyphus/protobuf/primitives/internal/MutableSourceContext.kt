/*
 * Writable view of a SourceContext message, with a settable fileName and a clear method returning
 * String?.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.SourceContext

interface MutableSourceContext : MutableMessage<SourceContext, MutableSourceContext>, SourceContext {
    override var fileName: String
    fun clearFileName(): String?
}
