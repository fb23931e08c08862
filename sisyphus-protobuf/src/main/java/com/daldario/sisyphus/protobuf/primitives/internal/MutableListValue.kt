/*
 * Writable view of a ListValue message, whose only field is the repeated values list.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.ListValue
import com.daldario.sisyphus.protobuf.primitives.Value

interface MutableListValue : MutableMessage<ListValue, MutableListValue>, ListValue {
    /**
     * A MutableList, so elements are changed in place.
     */
    override val values: MutableList<Value>
    fun clearValues(): List<Value>
}
