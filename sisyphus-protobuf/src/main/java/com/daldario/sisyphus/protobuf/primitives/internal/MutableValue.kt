/*
 * Mutable counterpart of Value, with a writable property and a nullable-returning clear method for
 * each of the six payload fields.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.ListValue
import com.daldario.sisyphus.protobuf.primitives.NullValue
import com.daldario.sisyphus.protobuf.primitives.Struct
import com.daldario.sisyphus.protobuf.primitives.Value

interface MutableValue : MutableMessage<Value, MutableValue>, Value {
    override var nullValue: NullValue
    override var numberValue: Double
    override var stringValue: String
    override var boolValue: Boolean
    override var structValue: Struct?
    override var listValue: ListValue?
    override var kind: Value.Kind<*>?
    fun clearNullValue(): NullValue?
    fun clearNumberValue(): Double?
    fun clearStringValue(): String?
    fun clearBoolValue(): Boolean?
    fun clearStructValue(): Struct?
    fun clearListValue(): ListValue?
}
