package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.FieldBehaviorSupport
import com.daldario.sisyphus.protobuf.EnumSupport
import com.daldario.sisyphus.protobuf.ProtoEnum
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.FieldOptions
import com.daldario.sisyphus.protobuf.primitives.internal.MutableFieldOptions

/**
 * An indicator of the behavior of a given field (for example, that a field
 * is required in requests, or given as output but ignored as input).
 * This **does not** change the behavior in protocol buffers itself; it only
 * denotes the behavior and may affect how API tooling handles the field.
 *
 * Note: This enum **may** receive new values in the future.
 */
@ProtobufDefinition(".google.api.FieldBehavior")
enum class FieldBehavior(override val number: Int, override val proto: String) : ProtoEnum<FieldBehavior> {
    /**
     * Conventional default for enums. Do not use this.
     */
    UNSPECIFIED(0, "FIELD_BEHAVIOR_UNSPECIFIED"),

    /**
     * Specifically denotes a field as optional.
     * While all fields in protocol buffers are optional, this may be specified
     * for emphasis if appropriate.
     */
    OPTIONAL(1, "OPTIONAL"),

    /**
     * Denotes a field as required.
     * This indicates that the field **must** be provided as part of the request,
     * and failure to do so will cause an error (usually `INVALID_ARGUMENT`).
     */
    REQUIRED(2, "REQUIRED"),

    /**
     * Denotes a field as output only.
     * This indicates that the field is provided in responses, but including the
     * field in a request does nothing (the server *must* ignore it and
     * *must not* throw an error as a result of the field's presence).
     */
    OUTPUT_ONLY(3, "OUTPUT_ONLY"),

    /**
     * Denotes a field as input only.
     * This indicates that the field is provided in requests, and the
     * corresponding field is not included in output.
     */
    INPUT_ONLY(4, "INPUT_ONLY"),

    /**
     * Denotes a field as immutable.
     * This indicates that the field may be set once in a request to create a
     * resource, but may not be changed thereafter.
     */
    IMMUTABLE(5, "IMMUTABLE"),

    /**
     * Denotes that a (repeated) field is an unordered list.
     * This indicates that the service may provide the elements of the list
     * in any arbitrary  order, rather than the order the user originally
     * provided. Additionally, the list's order may or may not be stable.
     */
    UNORDERED_LIST(6, "UNORDERED_LIST"),

    /**
     * Denotes that this field returns a non-empty default value if not set.
     * This indicates that if the user provides the empty value in a request,
     * a non-empty value will be returned. The user will not be aware of what
     * non-empty value to expect.
     */
    NON_EMPTY_DEFAULT(7, "NON_EMPTY_DEFAULT"),

    /**
     * Denotes that the field in a resource (a message annotated with
     * google.api.resource) is used in the resource name to uniquely identify the
     * resource. For AIP-compliant APIs, this should only be applied to the
     * `name` field on the resource.
     */
    IDENTIFIER(8, "IDENTIFIER");

    override fun support(): EnumSupport<FieldBehavior> = Companion

    companion object : FieldBehaviorSupport()
}

/**
 * A designation of a specific field behavior (required, output only, etc.)
 * in protobuf messages.
 *
 * repeated google.api.FieldBehavior field_behavior = 1052;
 */
val FieldOptions.fieldBehavior: List<FieldBehavior>
    get() = this[1052] as List<FieldBehavior>

/**
 * An unset option reads as an empty list, the default of the extension support.
 */
var MutableFieldOptions.fieldBehavior: List<FieldBehavior>
    get() = this[1052] as List<FieldBehavior>
    set(value) {
        this[1052] = value
    }

fun FieldOptions.hasFieldBehavior() = has(1052)

fun MutableFieldOptions.clearFieldBehavior() = clear(1052) as List<FieldBehavior>?
