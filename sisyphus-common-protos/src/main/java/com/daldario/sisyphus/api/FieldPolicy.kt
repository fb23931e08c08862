/*
 * Declares a read-only protobuf message with three string fields. Its annotation ties it to a
 * schema name, and its type parameters tie it to a mutable counterpart. Each field has a presence
 * check beside its value.
 */
package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.FieldPolicySupport
import com.daldario.sisyphus.api.internal.MutableFieldPolicy
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

@ProtobufDefinition(name = ".google.api.FieldPolicy")
interface FieldPolicy : Message<FieldPolicy, MutableFieldPolicy> {
    val selector: String

    val resourcePermission: String

    val resourceType: String

    fun hasSelector(): Boolean

    fun hasResourcePermission(): Boolean

    fun hasResourceType(): Boolean

    /**
     * The wire numbers below identify fields in encoded data, so they must match the schema.
     */
    companion object : FieldPolicySupport() {
        const val SELECTOR_FIELD_NAME = "selector"

        const val SELECTOR_FIELD_NUMBER = 1

        const val RESOURCE_PERMISSION_FIELD_NAME = "resource_permission"

        const val RESOURCE_PERMISSION_FIELD_NUMBER = 2

        const val RESOURCE_TYPE_FIELD_NAME = "resource_type"

        const val RESOURCE_TYPE_FIELD_NUMBER = 3
    }
}
