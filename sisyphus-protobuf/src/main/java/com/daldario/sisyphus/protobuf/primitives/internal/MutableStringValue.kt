/*
 * Declares a mutable form of StringValue whose value can be reassigned or removed through
 * clearValue.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.StringValue

interface MutableStringValue : MutableMessage<StringValue, MutableStringValue>, StringValue {
    override var value: String
    fun clearValue(): String?
}
