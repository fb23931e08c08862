package com.daldario.sisyphus.api

import com.daldario.sisyphus.protobuf.primitives.FieldOptions
import com.daldario.sisyphus.protobuf.primitives.FileOptions
import com.daldario.sisyphus.protobuf.primitives.MessageOptions
import com.daldario.sisyphus.protobuf.primitives.internal.MutableFieldOptions
import com.daldario.sisyphus.protobuf.primitives.internal.MutableFileOptions
import com.daldario.sisyphus.protobuf.primitives.internal.MutableMessageOptions

/**
 * An annotation that describes a resource reference, see
 * [ResourceReference][].
 *
 * google.api.ResourceReference resource_reference = 1055;
 */
val FieldOptions.resourceReference: ResourceReference?
    get() = this[1055] as ResourceReference?

fun FieldOptions.hasResourceReference(): Boolean = has(1055)

var MutableFieldOptions.resourceReference: ResourceReference?
    get() = this[1055] as ResourceReference?
    set(value) {
        this[1055] = value
    }

fun MutableFieldOptions.clearResourceReference(): ResourceReference? = clear(1055) as ResourceReference?

/**
 * An annotation that describes a resource definition without a corresponding
 * message; see [ResourceDescriptor][].
 *
 * repeated google.api.ResourceDescriptor resource_definition = 1053;
 */
val FileOptions.resourceDefinition: List<ResourceDescriptor>
    get() = this[1053] as List<ResourceDescriptor>

fun FileOptions.hasResourceDefinition(): Boolean = has(1053)

/**
 * File options and message options both use number 1053; each accessor reaches its own options
 * type only.
 */
var MutableFileOptions.resourceDefinition: List<ResourceDescriptor>
    get() = this[1053] as List<ResourceDescriptor>
    set(value) {
        this[1053] = value
    }

fun MutableFileOptions.clearResourceDefinition(): List<ResourceDescriptor>? = clear(1053) as List<ResourceDescriptor>?

/**
 * An annotation that describes a resource definition, see
 * [ResourceDescriptor][].
 *
 * google.api.ResourceDescriptor resource = 1053;
 */
val MessageOptions.resource: ResourceDescriptor?
    get() = this[1053] as ResourceDescriptor?

fun MessageOptions.hasResource(): Boolean = has(1053)

var MutableMessageOptions.resource: ResourceDescriptor?
    get() = this[1053] as ResourceDescriptor?
    set(value) {
        this[1053] = value
    }

fun MutableMessageOptions.clearResource(): ResourceDescriptor? = clear(1053) as ResourceDescriptor?
