/*
 * Gives method options an operationInfo extension that reads, writes, tests or clears the value
 * held under field key 1049, typed as OperationInfo; the mutable and read-only getters read the
 * same key.
 */
package com.daldario.sisyphus.longrunning

import com.daldario.sisyphus.protobuf.primitives.MethodOptions
import com.daldario.sisyphus.protobuf.primitives.internal.MutableMethodOptions

var MutableMethodOptions.operationInfo: OperationInfo?
    get() = this[1049] as OperationInfo?
    set(value) {
        this[1049] = value
    }

val MethodOptions.operationInfo: OperationInfo?
    get() = this[1049] as OperationInfo?

fun MethodOptions.hasOperationInfo(): Boolean {
    return this.has(1049)
}

fun MutableMethodOptions.clearOperationInfo(): OperationInfo? {
    // Returns the removed value, cast like the getter, so callers can keep what was cleared.
    return this.clear(1049) as OperationInfo?
}
