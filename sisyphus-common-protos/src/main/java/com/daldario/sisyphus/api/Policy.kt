/*
 * Adds typed accessors for two extension fields, each keyed by a fixed number: fieldPolicy on
 * field options and methodPolicy on method options. The read-only option types can only read the
 * value and test whether it is present, while the mutable ones can also set and clear it.
 */
package com.daldario.sisyphus.api

import com.daldario.sisyphus.protobuf.primitives.FieldOptions
import com.daldario.sisyphus.protobuf.primitives.MethodOptions
import com.daldario.sisyphus.protobuf.primitives.internal.MutableFieldOptions
import com.daldario.sisyphus.protobuf.primitives.internal.MutableMethodOptions

/**
 * The untyped lookup is cast to FieldPolicy?, and that cast throws if a value of another type is
 * stored under this number.
 */
val FieldOptions.fieldPolicy: FieldPolicy?
    get() = this[158361448] as FieldPolicy?

fun FieldOptions.hasFieldPolicy(): Boolean = has(158361448)

var MutableFieldOptions.fieldPolicy: FieldPolicy?
    get() = this[158361448] as FieldPolicy?
    set(value) {
        this[158361448] = value
    }

fun MutableFieldOptions.clearFieldPolicy(): FieldPolicy? = clear(158361448) as FieldPolicy?

val MethodOptions.methodPolicy: MethodPolicy?
    get() = this[161893301] as MethodPolicy?

fun MethodOptions.hasMethodPolicy(): Boolean = has(161893301)

var MutableMethodOptions.methodPolicy: MethodPolicy?
    get() = this[161893301] as MethodPolicy?
    set(value) {
        this[161893301] = value
    }

fun MutableMethodOptions.clearMethodPolicy(): MethodPolicy? = clear(161893301) as MethodPolicy?
