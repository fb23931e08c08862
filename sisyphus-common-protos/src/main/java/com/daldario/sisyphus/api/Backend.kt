package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.BackendSupport
import com.daldario.sisyphus.api.internal.MutableBackend
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * `Backend` defines the backend configuration for a service.
 */
@ProtobufDefinition(".google.api.Backend")
interface Backend : Message<Backend, MutableBackend> {
    /**
     * A list of API backend rules that apply to individual API methods.
     *
     * **NOTE:** All service configuration rules follow "last one wins" order.
     */
    val rules: List<BackendRule>

    fun hasRules(): Boolean

    companion object : BackendSupport() {
        const val RULES_FIELD_NAME: String = "rules"

        const val RULES_FIELD_NUMBER: Int = 1
    }
}
