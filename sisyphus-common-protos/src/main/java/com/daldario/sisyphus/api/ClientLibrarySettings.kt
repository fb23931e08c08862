package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.ClientLibrarySettingsSupport
import com.daldario.sisyphus.api.internal.MutableClientLibrarySettings
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition

/**
 * Details about how and where to publish client libraries.
 */
@ProtobufDefinition(name = ".google.api.ClientLibrarySettings")
interface ClientLibrarySettings : Message<ClientLibrarySettings, MutableClientLibrarySettings> {

    /**
     * Version of the API to apply these settings to. This is the full protobuf
     * package for the API, ending in the version element.
     * Examples: "google.cloud.speech.v1" and "google.spanner.admin.database.v1".
     */
    val version: String

    /**
     * Launch stage of this version of the API.
     */
    val launchStage: LaunchStage

    /**
     * When using transport=rest, the client request will encode enums as
     * numbers rather than strings.
     */
    val restNumericEnums: Boolean

    /**
     * Settings for legacy Java features, supported in the Service YAML.
     */
    val javaSettings: JavaSettings?

    /**
     * Settings for C++ client libraries.
     */
    val cppSettings: CppSettings?

    /**
     * Settings for PHP client libraries.
     */
    val phpSettings: PhpSettings?

    /**
     * Settings for Python client libraries.
     */
    val pythonSettings: PythonSettings?

    /**
     * Settings for Node client libraries.
     */
    val nodeSettings: NodeSettings?

    /**
     * Settings for .NET client libraries.
     */
    val dotnetSettings: DotnetSettings?

    /**
     * Settings for Ruby client libraries.
     */
    val rubySettings: RubySettings?

    /**
     * Settings for Go client libraries.
     */
    val goSettings: GoSettings?

    fun hasVersion(): Boolean

    /**
     * launchStage is non-null, so presence is asked here rather than through a null check.
     */
    fun hasLaunchStage(): Boolean

    /**
     * restNumericEnums is a plain Boolean with no null state, so this method is the way to query
     * presence.
     */
    fun hasRestNumericEnums(): Boolean

    /**
     * Message-typed settings are nullable, unlike the scalar fields above. Callers can test either
     * this or null.
     */
    fun hasJavaSettings(): Boolean

    fun hasCppSettings(): Boolean

    fun hasPhpSettings(): Boolean

    fun hasPythonSettings(): Boolean

    fun hasNodeSettings(): Boolean

    fun hasDotnetSettings(): Boolean

    fun hasRubySettings(): Boolean

    fun hasGoSettings(): Boolean

    /**
     * The companion is the ClientLibrarySettingsSupport instance, reached through the type name.
     */
    companion object : ClientLibrarySettingsSupport() {

        const val VERSION_FIELD_NAME = "version"

        /**
         * The wire tag is 1. The tags for version, launch stage and numeric enums run 1 to 3.
         */
        const val VERSION_FIELD_NUMBER = 1

        const val LAUNCH_STAGE_FIELD_NAME = "launch_stage"

        const val LAUNCH_STAGE_FIELD_NUMBER = 2

        const val REST_NUMERIC_ENUMS_FIELD_NAME = "rest_numeric_enums"

        const val REST_NUMERIC_ENUMS_FIELD_NUMBER = 3

        const val JAVA_SETTINGS_FIELD_NAME = "java_settings"

        /**
         * Per-language settings use tags 21 to 28. Tags 4 to 20 belong to no field in this
         * message, so reusing them here needs the proto definition changed to match.
         */
        const val JAVA_SETTINGS_FIELD_NUMBER = 21

        const val CPP_SETTINGS_FIELD_NAME = "cpp_settings"

        const val CPP_SETTINGS_FIELD_NUMBER = 22

        const val PHP_SETTINGS_FIELD_NAME = "php_settings"

        const val PHP_SETTINGS_FIELD_NUMBER = 23

        const val PYTHON_SETTINGS_FIELD_NAME = "python_settings"

        const val PYTHON_SETTINGS_FIELD_NUMBER = 24

        const val NODE_SETTINGS_FIELD_NAME = "node_settings"

        const val NODE_SETTINGS_FIELD_NUMBER = 25

        const val DOTNET_SETTINGS_FIELD_NAME = "dotnet_settings"

        const val DOTNET_SETTINGS_FIELD_NUMBER = 26

        const val RUBY_SETTINGS_FIELD_NAME = "ruby_settings"

        const val RUBY_SETTINGS_FIELD_NUMBER = 27

        const val GO_SETTINGS_FIELD_NAME = "go_settings"

        const val GO_SETTINGS_FIELD_NUMBER = 28
    }
}
