/*
 * Adds a routing rule to method options as extension field 72295729. The plain MethodOptions form
 * can only read the rule or check that it is there, while the mutable form can also set and clear
 * it.
 */
package com.daldario.sisyphus.api

import com.daldario.sisyphus.protobuf.primitives.MethodOptions
import com.daldario.sisyphus.protobuf.primitives.internal.MutableMethodOptions

/**
 * See RoutingRule.
 *
 * google.api.RoutingRule routing = 72295729;
 */
val MethodOptions.routing: RoutingRule?
    get() = this[72295729] as RoutingRule?

fun MethodOptions.hasRouting(): Boolean = has(72295729)

/**
 * The getter and setter use the same extension number, so a value set here is what the read-only
 * routing property returns.
 */
var MutableMethodOptions.routing: RoutingRule?
    get() = this[72295729] as RoutingRule?
    set(value) {
        this[72295729] = value
    }

/**
 * Returns the removed value, cast to RoutingRule? in the same way the getters cast it.
 */
fun MutableMethodOptions.clearRouting(): RoutingRule? = clear(72295729) as RoutingRule?
