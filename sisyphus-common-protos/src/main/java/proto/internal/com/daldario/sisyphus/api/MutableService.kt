package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.Authentication
import com.daldario.sisyphus.api.Backend
import com.daldario.sisyphus.api.Billing
import com.daldario.sisyphus.api.Context
import com.daldario.sisyphus.api.Control
import com.daldario.sisyphus.api.Documentation
import com.daldario.sisyphus.api.Endpoint
import com.daldario.sisyphus.api.Http
import com.daldario.sisyphus.api.LogDescriptor
import com.daldario.sisyphus.api.Logging
import com.daldario.sisyphus.api.MetricDescriptor
import com.daldario.sisyphus.api.MonitoredResourceDescriptor
import com.daldario.sisyphus.api.Monitoring
import com.daldario.sisyphus.api.Quota
import com.daldario.sisyphus.api.Service
import com.daldario.sisyphus.api.SourceInfo
import com.daldario.sisyphus.api.SystemParameters
import com.daldario.sisyphus.api.Usage
import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Api
import com.daldario.sisyphus.protobuf.primitives.Enum
import com.daldario.sisyphus.protobuf.primitives.Type
import com.daldario.sisyphus.protobuf.primitives.UInt32Value

/**
 * Defines an editable form of the top-level Service message, which gathers many of the other
 * message types in this package. Fields come in three kinds. Strings are non-null var. Nested
 * messages are nullable var. Repeated values are val lists. Each field has a clear method, which
 * is nullable for the first two kinds and a non-null List for lists.
 */
interface MutableService :
    MutableMessage<Service, MutableService>,
    Service {
    /**
     * configVersion is a nullable UInt32Value wrapper, not a plain number, so callers check for
     * null before reading it.
     */
    override var configVersion: UInt32Value?

    override var name: String

    override var id: String

    override var title: String

    override var producerProjectId: String

    /**
     * apis, types and enums hold primitive message types from the protobuf primitives package, not
     * types from this api package.
     */
    override val apis: List<Api>

    override val types: List<Type>

    override val enums: List<Enum>

    /**
     * Each nested message field from here on is nullable, so reading it needs a null check.
     */
    override var documentation: Documentation?

    override var backend: Backend?

    override var http: Http?

    override var quota: Quota?

    override var authentication: Authentication?

    override var context: Context?

    override var usage: Usage?

    override val endpoints: List<Endpoint>

    /**
     * control sits between the endpoints and logs lists in the declaration order.
     */
    override var control: Control?

    override val logs: List<LogDescriptor>

    /**
     * Elements use the read-only MetricDescriptor type, which MutableMetricDescriptor edits.
     */
    override val metrics: List<MetricDescriptor>

    override val monitoredResources: List<MonitoredResourceDescriptor>

    override var billing: Billing?

    override var logging: Logging?

    override var monitoring: Monitoring?

    override var systemParameters: SystemParameters?

    override var sourceInfo: SourceInfo?

    fun clearConfigVersion(): UInt32Value?

    fun clearName(): String?

    fun clearId(): String?

    fun clearTitle(): String?

    fun clearProducerProjectId(): String?

    fun clearApis(): List<Api>

    /**
     * Like the other list clears, clearTypes returns a non-null List.
     */
    fun clearTypes(): List<Type>

    fun clearEnums(): List<Enum>

    fun clearDocumentation(): Documentation?

    fun clearBackend(): Backend?

    fun clearHttp(): Http?

    fun clearQuota(): Quota?

    fun clearAuthentication(): Authentication?

    fun clearContext(): Context?

    fun clearUsage(): Usage?

    fun clearEndpoints(): List<Endpoint>

    fun clearControl(): Control?

    fun clearLogs(): List<LogDescriptor>

    fun clearMetrics(): List<MetricDescriptor>

    /**
     * Returns the read-only descriptor type, which MutableMonitoredResourceDescriptor edits.
     */
    fun clearMonitoredResources(): List<MonitoredResourceDescriptor>

    fun clearBilling(): Billing?

    fun clearLogging(): Logging?

    fun clearMonitoring(): Monitoring?

    fun clearSystemParameters(): SystemParameters?

    fun clearSourceInfo(): SourceInfo?
}
