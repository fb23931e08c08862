/*
 * Writable view of a Mixin message, with settable name and root fields and a clear method for
 * each.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Mixin

interface MutableMixin : MutableMessage<Mixin, MutableMixin>, Mixin {
    override var name: String
    override var root: String
    fun clearName(): String?
    fun clearRoot(): String?
}
