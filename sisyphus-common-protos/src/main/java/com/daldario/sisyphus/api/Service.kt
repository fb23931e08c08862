package com.daldario.sisyphus.api

import com.daldario.sisyphus.api.internal.MutableService
import com.daldario.sisyphus.api.internal.ServiceSupport
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtobufDefinition
import com.daldario.sisyphus.protobuf.primitives.Api
import com.daldario.sisyphus.protobuf.primitives.Type
import com.daldario.sisyphus.protobuf.primitives.UInt32Value

/**
 * `Service` is the root object of Google API service configuration (service
 * config). It describes the basic information about a logical service,
 * such as the service name and the user-facing title, and delegates other
 * aspects to sub-sections. Each sub-section is either a proto message or a
 * repeated proto message that configures a specific aspect, such as auth.
 * For more information, see each proto message definition.
 * Example:
 *     type: google.api.Service
 *     name: calendar.googleapis.com
 *     title: Google Calendar API
 *     apis:
 *     - name: google.calendar.v3.Calendar
 *     backend:
 *       rules:
 *       - selector: "google.calendar.v3.*"
 *         address: calendar.example.com
 */
@ProtobufDefinition(".google.api.Service")
interface Service : Message<Service, MutableService> {
    /**
     * The service name, which is a DNS-like logical identifier for the
     * service, such as `calendar.googleapis.com`. The service name
     * typically goes through DNS verification to make sure the owner
     * of the service also owns the DNS name.
     */
    val name: String

    /**
     * The product title for this service, it is the name displayed in Google
     * Cloud Console.
     */
    val title: String

    /**
     * The Google project that owns this service.
     */
    val producerProjectId: String

    /**
     * A unique ID for a specific instance of this message, typically assigned
     * by the client for tracking purpose. Must be no longer than 63 characters
     * and only lower case letters, digits, '.', '_' and '-' are allowed. If
     * empty, the server may choose to generate one instead.
     */
    val id: String

    /**
     * A list of API interfaces exported by this service. Only the `name` field
     * of the [google.protobuf.Api][google.protobuf.Api] needs to be provided by
     * the configuration author, as the remaining fields will be derived from the
     * IDL during the normalization process.
     */
    val apis: List<Api>

    /**
     * A list of all proto message types included in this API service.
     * Types referenced directly or indirectly by the `apis` are automatically
     * included.
     */
    val types: List<Type>

    /**
     * A list of all enum types included in this API service.  Enums referenced
     * directly or indirectly by the `apis` are automatically included.
     */
    val enums: List<com.daldario.sisyphus.protobuf.primitives.Enum>

    /**
     * Additional API documentation.
     */
    val documentation: Documentation?

    /**
     * API backend configuration.
     */
    val backend: Backend?

    /**
     * HTTP configuration.
     */
    val http: Http?

    /**
     * Quota configuration.
     */
    val quota: Quota?

    /**
     * Auth configuration.
     */
    val authentication: Authentication?

    /**
     * Context configuration.
     */
    val context: Context?

    /**
     * Configuration controlling usage of this service.
     */
    val usage: Usage?

    /**
     * Configuration for network endpoints.  If this is empty, then an endpoint
     * with the same name as the service is automatically generated to service all
     * defined APIs.
     */
    val endpoints: List<Endpoint>

    /**
     * Configuration for the service control plane.
     */
    val control: Control?

    /**
     * Defines the logs used by this service.
     */
    val logs: List<LogDescriptor>

    /**
     * Defines the metrics used by this service.
     */
    val metrics: List<MetricDescriptor>

    /**
     * Defines the monitored resources used by this service. This is required
     * by the [Service.monitoring][google.api.Service.monitoring] and
     * [Service.logging][google.api.Service.logging] configurations.
     */
    val monitoredResources: List<MonitoredResourceDescriptor>

    /**
     * Billing configuration.
     */
    val billing: Billing?

    /**
     * Logging configuration.
     */
    val logging: Logging?

    /**
     * Monitoring configuration.
     */
    val monitoring: Monitoring?

    /**
     * System parameter configuration.
     */
    val systemParameters: SystemParameters?

    /**
     * Output only. The source information for this configuration if available.
     */
    val sourceInfo: SourceInfo?

    /**
     * Settings for [Google Cloud Client
     * libraries](https://cloud.google.com/apis/docs/cloud-client-libraries)
     * generated from APIs defined as protocol buffers.
     */
    val publishing: Publishing?

    /**
     * Obsolete. Do not use.
     * This field has no semantic meaning. The service config compiler always
     * sets this field to `3`.
     */
    val configVersion: UInt32Value?

    fun hasName(): Boolean

    fun hasTitle(): Boolean

    fun hasProducerProjectId(): Boolean

    fun hasId(): Boolean

    fun hasApis(): Boolean

    fun hasTypes(): Boolean

    fun hasEnums(): Boolean

    fun hasDocumentation(): Boolean

    fun hasBackend(): Boolean

    fun hasHttp(): Boolean

    fun hasQuota(): Boolean

    fun hasAuthentication(): Boolean

    fun hasContext(): Boolean

    fun hasUsage(): Boolean

    fun hasEndpoints(): Boolean

    fun hasControl(): Boolean

    fun hasLogs(): Boolean

    fun hasMetrics(): Boolean

    fun hasMonitoredResources(): Boolean

    fun hasBilling(): Boolean

    fun hasLogging(): Boolean

    fun hasMonitoring(): Boolean

    fun hasSystemParameters(): Boolean

    fun hasSourceInfo(): Boolean

    fun hasPublishing(): Boolean

    fun hasConfigVersion(): Boolean

    /**
     * Field numbers are not in declaration order: producer_project_id is 22, id 33 and
     * config_version 20.
     */
    companion object : ServiceSupport() {
        const val NAME_FIELD_NAME: String = "name"

        const val NAME_FIELD_NUMBER: Int = 1

        const val TITLE_FIELD_NAME: String = "title"

        const val TITLE_FIELD_NUMBER: Int = 2

        const val PRODUCER_PROJECT_ID_FIELD_NAME: String = "producer_project_id"

        const val PRODUCER_PROJECT_ID_FIELD_NUMBER: Int = 22

        const val ID_FIELD_NAME: String = "id"

        const val ID_FIELD_NUMBER: Int = 33

        const val APIS_FIELD_NAME: String = "apis"

        const val APIS_FIELD_NUMBER: Int = 3

        const val TYPES_FIELD_NAME: String = "types"

        const val TYPES_FIELD_NUMBER: Int = 4

        const val ENUMS_FIELD_NAME: String = "enums"

        const val ENUMS_FIELD_NUMBER: Int = 5

        const val DOCUMENTATION_FIELD_NAME: String = "documentation"

        const val DOCUMENTATION_FIELD_NUMBER: Int = 6

        const val BACKEND_FIELD_NAME: String = "backend"

        const val BACKEND_FIELD_NUMBER: Int = 8

        const val HTTP_FIELD_NAME: String = "http"

        const val HTTP_FIELD_NUMBER: Int = 9

        const val QUOTA_FIELD_NAME: String = "quota"

        const val QUOTA_FIELD_NUMBER: Int = 10

        const val AUTHENTICATION_FIELD_NAME: String = "authentication"

        const val AUTHENTICATION_FIELD_NUMBER: Int = 11

        const val CONTEXT_FIELD_NAME: String = "context"

        const val CONTEXT_FIELD_NUMBER: Int = 12

        const val USAGE_FIELD_NAME: String = "usage"

        const val USAGE_FIELD_NUMBER: Int = 15

        const val ENDPOINTS_FIELD_NAME: String = "endpoints"

        const val ENDPOINTS_FIELD_NUMBER: Int = 18

        const val CONTROL_FIELD_NAME: String = "control"

        const val CONTROL_FIELD_NUMBER: Int = 21

        const val LOGS_FIELD_NAME: String = "logs"

        const val LOGS_FIELD_NUMBER: Int = 23

        const val METRICS_FIELD_NAME: String = "metrics"

        const val METRICS_FIELD_NUMBER: Int = 24

        const val MONITORED_RESOURCES_FIELD_NAME: String = "monitored_resources"

        const val MONITORED_RESOURCES_FIELD_NUMBER: Int = 25

        const val BILLING_FIELD_NAME: String = "billing"

        const val BILLING_FIELD_NUMBER: Int = 26

        const val LOGGING_FIELD_NAME: String = "logging"

        const val LOGGING_FIELD_NUMBER: Int = 27

        const val MONITORING_FIELD_NAME: String = "monitoring"

        const val MONITORING_FIELD_NUMBER: Int = 28

        const val SYSTEM_PARAMETERS_FIELD_NAME: String = "system_parameters"

        const val SYSTEM_PARAMETERS_FIELD_NUMBER: Int = 29

        const val SOURCE_INFO_FIELD_NAME: String = "source_info"

        const val SOURCE_INFO_FIELD_NUMBER: Int = 37

        const val PUBLISHING_FIELD_NAME: String = "publishing"

        const val PUBLISHING_FIELD_NUMBER: Int = 45

        const val CONFIG_VERSION_FIELD_NAME: String = "config_version"

        const val CONFIG_VERSION_FIELD_NUMBER: Int = 20
    }
}
