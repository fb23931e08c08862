/*
 * Declares a read-only protobuf message that binds a selector to an HTTP method and path, with
 * optional body mappings and nested extra bindings. The five method strings and the custom pattern
 * form one oneof. It is exposed both as separate getters and as the nullable pattern, whose
 * subtype names the chosen case and wraps its value. The companion pairs every field name with its
 * wire number.
 */
package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.HttpRuleSupport
import com.daldario.sisyphus.api.internal.MutableHttpRule
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.OneOfValue
import com.daldario.sisyphus.protobuf.ProtobufDefinition

@ProtobufDefinition(name = ".google.api.HttpRule")
interface HttpRule : Message<HttpRule, MutableHttpRule> {
    val selector: String

    val get: String

    val put: String

    val post: String

    val delete: String

    val patch: String

    val custom: CustomHttpPattern?

    val body: String

    val responseBody: String

    /**
     * Each entry is itself an HttpRule, so bindings can nest inside bindings.
     */
    val additionalBindings: List<HttpRule>

    /**
     * Holds at most one case of the oneof, and is nullable, so callers must handle its absence;
     * Get, Put, Post, Delete and Patch wrap a path string, while Custom wraps a CustomHttpPattern.
     */
    val pattern: Pattern<*>?

    fun hasSelector(): Boolean

    fun hasGet(): Boolean

    fun hasPut(): Boolean

    fun hasPost(): Boolean

    fun hasDelete(): Boolean

    fun hasPatch(): Boolean

    fun hasCustom(): Boolean

    fun hasBody(): Boolean

    fun hasResponseBody(): Boolean

    fun hasAdditionalBindings(): Boolean

    /**
     * T is the wrapped value's type: String for the five method cases and CustomHttpPattern for
     * Custom.
     */
    interface Pattern<T> : OneOfValue<T> {
        data class Get(
            override val value: String
        ) : Pattern<String>

        data class Put(
            override val value: String
        ) : Pattern<String>

        data class Post(
            override val value: String
        ) : Pattern<String>

        data class Delete(
            override val value: String
        ) : Pattern<String>

        data class Patch(
            override val value: String
        ) : Pattern<String>

        data class Custom(
            override val value: CustomHttpPattern
        ) : Pattern<CustomHttpPattern>
    }

    companion object : HttpRuleSupport() {
        const val SELECTOR_FIELD_NAME = "selector"

        const val SELECTOR_FIELD_NUMBER = 1

        const val GET_FIELD_NAME = "get"

        const val GET_FIELD_NUMBER = 2

        const val PUT_FIELD_NAME = "put"

        const val PUT_FIELD_NUMBER = 3

        const val POST_FIELD_NAME = "post"

        const val POST_FIELD_NUMBER = 4

        const val DELETE_FIELD_NAME = "delete"

        const val DELETE_FIELD_NUMBER = 5

        const val PATCH_FIELD_NAME = "patch"

        const val PATCH_FIELD_NUMBER = 6

        /**
         * Custom uses number 8 while body uses 7, and response_body's 12 comes after
         * additional_bindings' 11; the numbers come from the schema, not from declaration order.
         */
        const val CUSTOM_FIELD_NAME = "custom"

        const val CUSTOM_FIELD_NUMBER = 8

        const val BODY_FIELD_NAME = "body"

        const val BODY_FIELD_NUMBER = 7

        const val RESPONSE_BODY_FIELD_NAME = "response_body"

        const val RESPONSE_BODY_FIELD_NUMBER = 12

        const val ADDITIONAL_BINDINGS_FIELD_NAME = "additional_bindings"

        const val ADDITIONAL_BINDINGS_FIELD_NUMBER = 11
    }
}
