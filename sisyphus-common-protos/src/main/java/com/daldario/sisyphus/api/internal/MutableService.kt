/*
 * Declares the editable form of Service by re-declaring each read-only property as writable and
 * adding a clear function for every field. Singular strings become var properties. Repeated fields
 * become MutableList values whose contents are edited in place while the list reference stays
 * fixed. Message fields become nullable vars. Through MutableMessage it is tied to Service as its
 * read-only counterpart, so code holding the read view can be handed this editable one.
 */
package com.daldario.sisyphus.api.internal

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
import com.daldario.sisyphus.api.Publishing
import com.daldario.sisyphus.api.Quota
import com.daldario.sisyphus.api.Service
import com.daldario.sisyphus.api.SourceInfo
import com.daldario.sisyphus.api.SystemParameters
import com.daldario.sisyphus.api.Usage
import com.daldario.sisyphus.protobuf.MutableMessage
import com.daldario.sisyphus.protobuf.primitives.Api
import com.daldario.sisyphus.protobuf.primitives.Type
import com.daldario.sisyphus.protobuf.primitives.UInt32Value

interface MutableService : Service, MutableMessage<Service, MutableService> {
    override var name: String

    override var title: String

    override var producerProjectId: String

    override var id: String

    /**
     * Repeated fields are val, so callers add or remove entries through the list rather than
     * assigning a new list.
     */
    override val apis: MutableList<Api>

    override val types: MutableList<Type>

    /**
     * The fully qualified name is needed because Kotlin imports kotlin.Enum by default, so a bare
     * Enum would name that class instead of the protobuf type.
     */
    override val enums: MutableList<com.daldario.sisyphus.protobuf.primitives.Enum>

    /**
     * Message fields are nullable, so null stands for an unset field rather than an empty message.
     */
    override var documentation: Documentation?

    override var backend: Backend?

    override var http: Http?

    override var quota: Quota?

    override var authentication: Authentication?

    override var context: Context?

    override var usage: Usage?

    override val endpoints: MutableList<Endpoint>

    override var control: Control?

    override val logs: MutableList<LogDescriptor>

    override val metrics: MutableList<MetricDescriptor>

    override val monitoredResources: MutableList<MonitoredResourceDescriptor>

    override var billing: Billing?

    override var logging: Logging?

    override var monitoring: Monitoring?

    override var systemParameters: SystemParameters?

    override var sourceInfo: SourceInfo?

    override var publishing: Publishing?

    override var configVersion: UInt32Value?

    fun clearName(): String?

    fun clearTitle(): String?

    fun clearProducerProjectId(): String?

    fun clearId(): String?

    fun clearApis(): MutableList<Api>

    /**
     * Clearing a repeated field is declared to return a MutableList. The string clear functions
     * are declared to return a nullable value even though those properties are non-null, so
     * callers must check for null.
     */
    fun clearTypes(): MutableList<Type>

    fun clearEnums(): MutableList<com.daldario.sisyphus.protobuf.primitives.Enum>

    fun clearDocumentation(): Documentation?

    fun clearBackend(): Backend?

    fun clearHttp(): Http?

    fun clearQuota(): Quota?

    fun clearAuthentication(): Authentication?

    fun clearContext(): Context?

    fun clearUsage(): Usage?

    fun clearEndpoints(): MutableList<Endpoint>

    fun clearControl(): Control?

    fun clearLogs(): MutableList<LogDescriptor>

    fun clearMetrics(): MutableList<MetricDescriptor>

    fun clearMonitoredResources(): MutableList<MonitoredResourceDescriptor>

    fun clearBilling(): Billing?

    fun clearLogging(): Logging?

    fun clearMonitoring(): Monitoring?

    fun clearSystemParameters(): SystemParameters?

    fun clearSourceInfo(): SourceInfo?

    fun clearPublishing(): Publishing?

    fun clearConfigVersion(): UInt32Value?
}
