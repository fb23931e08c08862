package com.daldario.sisyphus.api

import com.daldario.sisyphus.protobuf.primitives.MethodOptions
import com.daldario.sisyphus.protobuf.primitives.internal.MutableMethodOptions

/**
 * See `HttpRule`.
 *
 * google.api.HttpRule http = 72295728;
 */
val MethodOptions.http: HttpRule?
    get() = this[72295728] as HttpRule?

/**
 * Key 72295728 must stay equal to HttpExtensionSupportForMethodOptions.number. Null means the
 * method has no HTTP binding.
 */
var MutableMethodOptions.http: HttpRule?
    get() = this[72295728] as HttpRule?
    set(value) {
        this[72295728] = value
    }

fun MethodOptions.hasHttp() = has(72295728)

fun MutableMethodOptions.clearHttp() = clear(72295728) as HttpRule?
