package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.DotnetSettingsSupport
import com.daldario.sisyphus.api.internal.MutableDotnetSettings
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * Settings for Dotnet client libraries.
 */
@ProtobufDefinition(".google.api.DotnetSettings")
interface DotnetSettings : Message<DotnetSettings, MutableDotnetSettings> {
    /**
     * Some settings.
     */
    val common: CommonLanguageSettings?

    /**
     * Map from original service names to renamed versions.
     */
    val renamedServices: Map<String, String>

    /**
     * Map from full resource types to the effective short name
     * for the resource.
     */
    val renamedResources: Map<String, String>

    /**
     * List of full resource types to ignore during generation.
     */
    val ignoredResources: List<String>

    /**
     * Namespaces which must be aliased in snippets due to
     * a known (but non-generator-predictable) naming collision.
     */
    val forcedNamespaceAliases: List<String>

    /**
     * Method signatures (in the form "service.method(signature)")
     * which are provided separately, so shouldn't be generated.
     */
    val handwrittenSignatures: List<String>

    fun hasCommon(): Boolean

    fun hasRenamedServices(): Boolean

    fun hasRenamedResources(): Boolean

    fun hasIgnoredResources(): Boolean

    fun hasForcedNamespaceAliases(): Boolean

    fun hasHandwrittenSignatures(): Boolean

    companion object : DotnetSettingsSupport() {
        const val COMMON_FIELD_NAME: String = "common"

        const val COMMON_FIELD_NUMBER: Int = 1

        const val RENAMED_SERVICES_FIELD_NAME: String = "renamed_services"

        const val RENAMED_SERVICES_FIELD_NUMBER: Int = 2

        const val RENAMED_RESOURCES_FIELD_NAME: String = "renamed_resources"

        const val RENAMED_RESOURCES_FIELD_NUMBER: Int = 3

        const val IGNORED_RESOURCES_FIELD_NAME: String = "ignored_resources"

        const val IGNORED_RESOURCES_FIELD_NUMBER: Int = 4

        const val FORCED_NAMESPACE_ALIASES_FIELD_NAME: String = "forced_namespace_aliases"

        const val FORCED_NAMESPACE_ALIASES_FIELD_NUMBER: Int = 5

        const val HANDWRITTEN_SIGNATURES_FIELD_NAME: String = "handwritten_signatures"

        const val HANDWRITTEN_SIGNATURES_FIELD_NUMBER: Int = 6
    }
}
