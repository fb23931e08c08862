/*
 * Writable form of CustomHttpPattern: kind and path become vars, each with a clear method
 * returning a nullable string.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.CustomHttpPattern
import com.daldario.sisyphus.protobuf.MutableMessage

interface MutableCustomHttpPattern : MutableMessage<CustomHttpPattern, MutableCustomHttpPattern>, CustomHttpPattern {
    override var kind: String

    override var path: String

    fun clearKind(): String?

    fun clearPath(): String?
}
