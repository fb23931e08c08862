/*
 * Gives typed Kotlin access to numbered extension slots on FieldOptions and MethodOptions. Field
 * options carry a response mapping under 1149 and two strings under 1150 and 1151. Method options
 * carry a string under 1249 and a flag under 1250. Each value gets a getter, a setter on the
 * mutable form, a has check and a clear, and all of them reach the options through their index
 * operator by number. These numbers must match the ones the matching extension support objects
 * declare.
 */
package com.google.cloud

import com.daldario.sisyphus.protobuf.primitives.FieldOptions
import com.daldario.sisyphus.protobuf.primitives.MethodOptions
import com.daldario.sisyphus.protobuf.primitives.internal.MutableFieldOptions
import com.daldario.sisyphus.protobuf.primitives.internal.MutableMethodOptions

/**
 * The getter casts whatever the slot holds to OperationResponseMapping, so a value of another type
 * stored under 1149 fails with a ClassCastException.
 */
public inline val FieldOptions.operationField: OperationResponseMapping
    get() = (this[1149] as OperationResponseMapping)

public inline var MutableFieldOptions.operationField: OperationResponseMapping
    get() = (this[1149] as OperationResponseMapping)
    set(value) { this[1149] = value }

public inline fun FieldOptions.hasOperationField(): Boolean = this.has(1149)

/**
 * The cast is to a nullable type, so a null result from clear passes through instead of throwing.
 */
public inline fun MutableFieldOptions.clearOperationField(): OperationResponseMapping? =
    this.clear(1149) as OperationResponseMapping?

public inline val FieldOptions.operationRequestField: String
    get() = (this[1150] as String)

public inline var MutableFieldOptions.operationRequestField: String
    get() = (this[1150] as String)
    set(value) { this[1150] = value }

public inline fun FieldOptions.hasOperationRequestField(): Boolean = this.has(1150)

public inline fun MutableFieldOptions.clearOperationRequestField(): String? =
    this.clear(1150) as String?

public inline val FieldOptions.operationResponseField: String
    get() = (this[1151] as String)

public inline var MutableFieldOptions.operationResponseField: String
    get() = (this[1151] as String)
    set(value) { this[1151] = value }

public inline fun FieldOptions.hasOperationResponseField(): Boolean = this.has(1151)

public inline fun MutableFieldOptions.clearOperationResponseField(): String? =
    this.clear(1151) as String?

public inline val MethodOptions.operationService: String
    get() = (this[1249] as String)

public inline var MutableMethodOptions.operationService: String
    get() = (this[1249] as String)
    set(value) { this[1249] = value }

public inline fun MethodOptions.hasOperationService(): Boolean = this.has(1249)

public inline fun MutableMethodOptions.clearOperationService(): String? =
    this.clear(1249) as String?

public inline val MethodOptions.operationPollingMethod: Boolean
    get() = (this[1250] as Boolean)

/**
 * Reading through this getter casts the slot to Boolean. Call hasOperationPollingMethod first when
 * the flag may be unset, since that check reports presence apart from the value.
 */
public inline var MutableMethodOptions.operationPollingMethod: Boolean
    get() = (this[1250] as Boolean)
    set(value) { this[1250] = value }

public inline fun MethodOptions.hasOperationPollingMethod(): Boolean = this.has(1250)

public inline fun MutableMethodOptions.clearOperationPollingMethod(): Boolean? =
    this.clear(1250) as Boolean?
