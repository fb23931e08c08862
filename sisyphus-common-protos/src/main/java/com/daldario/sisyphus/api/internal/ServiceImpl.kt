/*
 * Holds a mutable Service message in plain properties: four string fields with explicit presence
 * flags, seven repeated message lists where empty means absent, and fifteen singular message
 * fields where null means absent. Each field has a has/clear pair, and the generic name- and
 * number-keyed accessors route to those pairs, falling back to the inherited *InExtensions methods
 * for anything not listed. writeFields encodes present fields and readField decodes one field at a
 * time. mergeWith and cloneMutable are built on that encode/decode round trip, so field numbers
 * must agree across writeFields, readField and the dispatch tables. Equality and hashing walk the
 * same fields.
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
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Api
import com.daldario.sisyphus.protobuf.primitives.Enum
import com.daldario.sisyphus.protobuf.primitives.Type
import com.daldario.sisyphus.protobuf.primitives.UInt32Value
import java.io.ByteArrayInputStream

/**
 * Unknown field names and numbers in every generic accessor below go to the inherited
 * clearFieldInExtensions, getFieldInExtensions, setFieldInExtensions or hasFieldInExtensions, so a
 * field added here must be added to each table or it will be treated as an extension.
 */
@kotlin.Suppress("WARNINGS")
@InternalProtoApi
class ServiceImpl : AbstractMutableMessage<Service, MutableService>(), MutableService {
    /**
     * The getter consults _hasName rather than the stored string, so presence is decided by the
     * flag alone; any assignment, even of "", runs the setter and marks the field present.
     */
    override var name: String = ""
        get() = if (_hasName) field else ""
        set(value) {
            field = value
            _hasName = true
        }

    /**
     * Presence flag for name, set only by the setter and reset only by clearName; hasName,
     * computeHashCode and writeFields all read it.
     */
    private var _hasName: Boolean = false

    /**
     * Same presence pattern as name: assigning "" still counts as set, and only clearTitle makes
     * hasTitle false again.
     */
    override var title: String = ""
        get() = if (_hasTitle) field else ""
        set(value) {
            field = value
            _hasTitle = true
        }

    private var _hasTitle: Boolean = false

    /**
     * Field 22 on the wire, though declared third; it follows the same flag-guarded getter and
     * setter pattern.
     */
    override var producerProjectId: String = ""
        get() = if (_hasProducerProjectId) field else ""
        set(value) {
            field = value
            _hasProducerProjectId = true
        }

    private var _hasProducerProjectId: Boolean = false

    /**
     * Field 33 on the wire; its getter returns "" whenever _hasId is false, whatever the backing
     * field holds.
     */
    override var id: String = ""
        get() = if (_hasId) field else ""
        set(value) {
            field = value
            _hasId = true
        }

    private var _hasId: Boolean = false

    /**
     * Repeated field: the list object is never replaced, only its contents change, and an empty
     * list counts as absent.
     */
    override val apis: MutableList<Api> = mutableListOf()

    override val types: MutableList<Type> = mutableListOf()

    override val enums: MutableList<Enum> = mutableListOf()

    /**
     * Singular message fields from here on use null for absent; assigning a message makes the
     * matching has method true with no separate flag to keep in sync.
     */
    override var documentation: Documentation? = null

    override var backend: Backend? = null

    override var http: Http? = null

    override var quota: Quota? = null

    override var authentication: Authentication? = null

    override var context: Context? = null

    override var usage: Usage? = null

    /**
     * Field 18 on the wire; like the other lists, readField appends to it and setFieldInCurrent
     * refills it in place.
     */
    override val endpoints: MutableList<Endpoint> = mutableListOf()

    override var control: Control? = null

    override val logs: MutableList<LogDescriptor> = mutableListOf()

    override val metrics: MutableList<MetricDescriptor> = mutableListOf()

    override val monitoredResources: MutableList<MonitoredResourceDescriptor> = mutableListOf()

    override var billing: Billing? = null

    override var logging: Logging? = null

    override var monitoring: Monitoring? = null

    override var systemParameters: SystemParameters? = null

    override var sourceInfo: SourceInfo? = null

    override var publishing: Publishing? = null

    /**
     * Field 20 on the wire though declared last; it is a UInt32Value wrapper message, so an unset
     * version is null rather than zero.
     */
    override var configVersion: UInt32Value? = null

    override fun hasName() = _hasName

    /**
     * Returns the old value when present and null when already absent, so a caller can tell a
     * field set to "" (returns "") from an unset one (returns null).
     */
    override fun clearName(): String? {
        if (!hasName()) {
            return null
        }

        // Assigning name = "" runs the setter, which turns _hasName back on, so the flag must be
        // reset in the second also block; swapping the two blocks would leave the field marked
        // present.
        return name.also { name = "" }.also { _hasName = false }
    }

    override fun hasTitle() = _hasTitle

    override fun clearTitle(): String? {
        if (!hasTitle()) {
            return null
        }

        // Same order as clearName: the setter first sets _hasTitle true, and the following also
        // clears it.
        return title.also { title = "" }.also { _hasTitle = false }
    }

    override fun hasProducerProjectId() = _hasProducerProjectId

    override fun clearProducerProjectId(): String? {
        if (!hasProducerProjectId()) {
            return null
        }

        // The flag reset comes after the assignment for the same reason as in clearName.
        return producerProjectId.also { producerProjectId = "" }.also { _hasProducerProjectId = false }
    }

    override fun hasId() = _hasId

    override fun clearId(): String? {
        if (!hasId()) {
            return null
        }

        return id.also { id = "" }.also { _hasId = false }
    }

    /**
     * Presence of a repeated field is non-emptiness only, so a list set to empty reads as absent,
     * exactly like one never touched.
     */
    override fun hasApis() = apis.isNotEmpty()

    /**
     * The copy is taken before clear(), so the caller receives the old elements; returning apis
     * itself would hand back the live list, now empty. On an empty list this returns an empty
     * copy, never null.
     */
    override fun clearApis(): MutableList<Api> {
        return apis.toMutableList().also {
            apis.clear()
        }
    }

    override fun hasTypes() = types.isNotEmpty()

    override fun clearTypes(): MutableList<Type> {
        return types.toMutableList().also {
            types.clear()
        }
    }

    override fun hasEnums() = enums.isNotEmpty()

    override fun clearEnums(): MutableList<Enum> {
        return enums.toMutableList().also {
            enums.clear()
        }
    }

    /**
     * A null check is the whole presence test for message fields.
     */
    override fun hasDocumentation() = documentation != null

    override fun clearDocumentation(): Documentation? {
        if (!hasDocumentation()) {
            return null
        }

        // also hands the old reference to the return value before the property is nulled, so the
        // removed message comes back to the caller.
        return documentation.also { documentation = null }
    }

    override fun hasBackend() = backend != null

    override fun clearBackend(): Backend? {
        if (!hasBackend()) {
            return null
        }

        return backend.also { backend = null }
    }

    override fun hasHttp() = http != null

    override fun clearHttp(): Http? {
        if (!hasHttp()) {
            return null
        }

        return http.also { http = null }
    }

    override fun hasQuota() = quota != null

    override fun clearQuota(): Quota? {
        if (!hasQuota()) {
            return null
        }

        return quota.also { quota = null }
    }

    override fun hasAuthentication() = authentication != null

    override fun clearAuthentication(): Authentication? {
        if (!hasAuthentication()) {
            return null
        }

        return authentication.also { authentication = null }
    }

    override fun hasContext() = context != null

    override fun clearContext(): Context? {
        if (!hasContext()) {
            return null
        }

        return context.also { context = null }
    }

    override fun hasUsage() = usage != null

    override fun clearUsage(): Usage? {
        if (!hasUsage()) {
            return null
        }

        return usage.also { usage = null }
    }

    override fun hasEndpoints() = endpoints.isNotEmpty()

    /**
     * Same copy-then-clear steps as clearApis, applied to endpoints.
     */
    override fun clearEndpoints(): MutableList<Endpoint> {
        return endpoints.toMutableList().also {
            endpoints.clear()
        }
    }

    override fun hasControl() = control != null

    /**
     * Returns null both when control was never set and when it was already cleared.
     */
    override fun clearControl(): Control? {
        if (!hasControl()) {
            return null
        }

        return control.also { control = null }
    }

    override fun hasLogs() = logs.isNotEmpty()

    override fun clearLogs(): MutableList<LogDescriptor> {
        return logs.toMutableList().also {
            logs.clear()
        }
    }

    override fun hasMetrics() = metrics.isNotEmpty()

    override fun clearMetrics(): MutableList<MetricDescriptor> {
        return metrics.toMutableList().also {
            metrics.clear()
        }
    }

    override fun hasMonitoredResources() = monitoredResources.isNotEmpty()

    override fun clearMonitoredResources(): MutableList<MonitoredResourceDescriptor> {
        return monitoredResources.toMutableList().also {
            monitoredResources.clear()
        }
    }

    override fun hasBilling() = billing != null

    override fun clearBilling(): Billing? {
        if (!hasBilling()) {
            return null
        }

        return billing.also { billing = null }
    }

    override fun hasLogging() = logging != null

    override fun clearLogging(): Logging? {
        if (!hasLogging()) {
            return null
        }

        return logging.also { logging = null }
    }

    override fun hasMonitoring() = monitoring != null

    override fun clearMonitoring(): Monitoring? {
        if (!hasMonitoring()) {
            return null
        }

        return monitoring.also { monitoring = null }
    }

    override fun hasSystemParameters() = systemParameters != null

    override fun clearSystemParameters(): SystemParameters? {
        if (!hasSystemParameters()) {
            return null
        }

        return systemParameters.also { systemParameters = null }
    }

    override fun hasSourceInfo() = sourceInfo != null

    override fun clearSourceInfo(): SourceInfo? {
        if (!hasSourceInfo()) {
            return null
        }

        return sourceInfo.also { sourceInfo = null }
    }

    override fun hasPublishing() = publishing != null

    override fun clearPublishing(): Publishing? {
        if (!hasPublishing()) {
            return null
        }

        return publishing.also { publishing = null }
    }

    override fun hasConfigVersion() = configVersion != null

    /**
     * Clearing sets configVersion to null, not to a zero value, so hasConfigVersion becomes false.
     */
    override fun clearConfigVersion(): UInt32Value? {
        if (!hasConfigVersion()) {
            return null
        }

        return configVersion.also { configVersion = null }
    }

    /**
     * Returns the Service companion as this message's MessageSupport, tying the mutable class to
     * its message type.
     */
    override fun support(): MessageSupport<Service, MutableService> = Service

    /**
     * Merges by round trip: other is turned into bytes with toProto and read back into this
     * instance through readField. Repeated fields append other's elements after this one's; string
     * and singular message fields found in the bytes overwrite this one's values, a message field
     * being replaced by a freshly read instance rather than merged into. Fields not present in the
     * bytes are left untouched.
     */
    override fun mergeWith(other: Service?) {
        // A null other leaves this instance unchanged.
        if (other == null) {
            return
        }
        val bytes = other.toProto()

        // bytes.size is passed with the reader as the length of the payload to read.
        this.readFrom(Reader(ByteArrayInputStream(bytes)), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableService {
        // The copy is filled by merging this into an empty instance, so every nested message and
        // list in it is newly decoded and none is shared with this one.
        val result = ServiceImpl()
        result.mergeWith(this)
        return result
    }

    /**
     * Runs every field's clear method and drops the returned values; afterwards each has method
     * declared here returns false and the string getters return "".
     */
    override fun clear() {
        this.clearName()
        this.clearTitle()
        this.clearProducerProjectId()
        this.clearId()
        this.clearApis()
        this.clearTypes()
        this.clearEnums()
        this.clearDocumentation()
        this.clearBackend()
        this.clearHttp()
        this.clearQuota()
        this.clearAuthentication()
        this.clearContext()
        this.clearUsage()
        this.clearEndpoints()
        this.clearControl()
        this.clearLogs()
        this.clearMetrics()
        this.clearMonitoredResources()
        this.clearBilling()
        this.clearLogging()
        this.clearMonitoring()
        this.clearSystemParameters()
        this.clearSourceInfo()
        this.clearPublishing()
        this.clearConfigVersion()
    }

    /**
     * Maps a field name to its clear method and returns what that method returns. Every multi-word
     * field is listed under both its camelCase and snake_case spelling, so "config_version" and
     * "configVersion" both reach clearConfigVersion; any other name goes to
     * clearFieldInExtensions.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "endpoints" -> clearEndpoints()
            "producerProjectId" -> clearProducerProjectId()
            "sourceInfo" -> clearSourceInfo()
            "monitoredResources" -> clearMonitoredResources()
            "config_version" -> clearConfigVersion()
            "backend" -> clearBackend()
            "configVersion" -> clearConfigVersion()
            "billing" -> clearBilling()
            "source_info" -> clearSourceInfo()
            "id" -> clearId()
            "apis" -> clearApis()
            "http" -> clearHttp()
            "logs" -> clearLogs()
            "name" -> clearName()
            "enums" -> clearEnums()
            "quota" -> clearQuota()
            "title" -> clearTitle()
            "types" -> clearTypes()
            "usage" -> clearUsage()
            "logging" -> clearLogging()
            "authentication" -> clearAuthentication()
            "context" -> clearContext()
            "control" -> clearControl()
            "metrics" -> clearMetrics()
            "monitored_resources" -> clearMonitoredResources()
            "system_parameters" -> clearSystemParameters()
            "producer_project_id" -> clearProducerProjectId()
            "systemParameters" -> clearSystemParameters()
            "documentation" -> clearDocumentation()
            "monitoring" -> clearMonitoring()
            "publishing" -> clearPublishing()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Same dispatch keyed by field number, using the numbers readField and writeFields use, for
     * example 20 for configVersion and 33 for id. A number not listed, such as 7, goes to
     * clearFieldInExtensions.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            18 -> clearEndpoints()
            22 -> clearProducerProjectId()
            37 -> clearSourceInfo()
            25 -> clearMonitoredResources()
            20 -> clearConfigVersion()
            8 -> clearBackend()
            26 -> clearBilling()
            33 -> clearId()
            3 -> clearApis()
            9 -> clearHttp()
            23 -> clearLogs()
            1 -> clearName()
            5 -> clearEnums()
            10 -> clearQuota()
            2 -> clearTitle()
            4 -> clearTypes()
            15 -> clearUsage()
            27 -> clearLogging()
            11 -> clearAuthentication()
            12 -> clearContext()
            21 -> clearControl()
            24 -> clearMetrics()
            29 -> clearSystemParameters()
            6 -> clearDocumentation()
            28 -> clearMonitoring()
            45 -> clearPublishing()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Returns the current value with an unchecked cast to T: strings through their getters, so an
     * unset name yields "", message fields as the object or null, and repeated fields as the live
     * list, so changes made to the returned list change this message. Because T is erased, a wrong
     * T fails only where the caller uses the value.
     */
    @kotlin.Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "endpoints" -> endpoints as T
            "producerProjectId" -> producerProjectId as T
            "sourceInfo" -> sourceInfo as T
            "monitoredResources" -> monitoredResources as T
            "config_version" -> configVersion as T
            "backend" -> backend as T
            "configVersion" -> configVersion as T
            "billing" -> billing as T
            "source_info" -> sourceInfo as T
            "id" -> id as T
            "apis" -> apis as T
            "http" -> http as T
            "logs" -> logs as T
            "name" -> name as T
            "enums" -> enums as T
            "quota" -> quota as T
            "title" -> title as T
            "types" -> types as T
            "usage" -> usage as T
            "logging" -> logging as T
            "authentication" -> authentication as T
            "context" -> context as T
            "control" -> control as T
            "metrics" -> metrics as T
            "monitored_resources" -> monitoredResources as T
            "system_parameters" -> systemParameters as T
            "producer_project_id" -> producerProjectId as T
            "systemParameters" -> systemParameters as T
            "documentation" -> documentation as T
            "monitoring" -> monitoring as T
            "publishing" -> publishing as T
            else -> getFieldInExtensions(fieldName)
        }
    }

    /**
     * Number-keyed twin of the name lookup above; for the same field both return the same object.
     */
    @kotlin.Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            18 -> endpoints as T
            22 -> producerProjectId as T
            37 -> sourceInfo as T
            25 -> monitoredResources as T
            20 -> configVersion as T
            8 -> backend as T
            26 -> billing as T
            33 -> id as T
            3 -> apis as T
            9 -> http as T
            23 -> logs as T
            1 -> name as T
            5 -> enums as T
            10 -> quota as T
            2 -> title as T
            4 -> types as T
            15 -> usage as T
            27 -> logging as T
            11 -> authentication as T
            12 -> context as T
            21 -> control as T
            24 -> metrics as T
            29 -> systemParameters as T
            6 -> documentation as T
            28 -> monitoring as T
            45 -> publishing as T
            else -> getFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Repeated fields are replaced in place: the list is cleared and then refilled from the given
     * collection, so the list object stays the same and any reference obtained earlier sees the
     * new contents. String fields cast with as String, so a null value fails the cast; message
     * fields accept null, which makes the field absent.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "endpoints" -> {
                // clear must run before addAll, or the new elements would be appended after the
                // old ones.
                this.endpoints.clear()
                this.endpoints.addAll(value as Collection<Endpoint>)
            }
            "producerProjectId" -> this.producerProjectId = value as String
            "sourceInfo" -> this.sourceInfo = value as SourceInfo?
            "monitoredResources" -> {
                this.monitoredResources.clear()
                this.monitoredResources.addAll(value as Collection<MonitoredResourceDescriptor>)
            }
            "config_version" -> this.configVersion = value as UInt32Value?
            "backend" -> this.backend = value as Backend?
            "configVersion" -> this.configVersion = value as UInt32Value?
            "billing" -> this.billing = value as Billing?
            "source_info" -> this.sourceInfo = value as SourceInfo?
            "id" -> this.id = value as String
            "apis" -> {
                this.apis.clear()
                this.apis.addAll(value as Collection<Api>)
            }
            "http" -> this.http = value as Http?
            "logs" -> {
                this.logs.clear()
                this.logs.addAll(value as Collection<LogDescriptor>)
            }
            "name" -> this.name = value as String
            "enums" -> {
                this.enums.clear()
                this.enums.addAll(value as Collection<Enum>)
            }
            "quota" -> this.quota = value as Quota?
            "title" -> this.title = value as String
            "types" -> {
                this.types.clear()
                this.types.addAll(value as Collection<Type>)
            }
            "usage" -> this.usage = value as Usage?
            "logging" -> this.logging = value as Logging?
            "authentication" -> this.authentication = value as Authentication?
            "context" -> this.context = value as Context?
            "control" -> this.control = value as Control?
            "metrics" -> {
                this.metrics.clear()
                this.metrics.addAll(value as Collection<MetricDescriptor>)
            }
            "monitored_resources" -> {
                this.monitoredResources.clear()
                this.monitoredResources.addAll(value as Collection<MonitoredResourceDescriptor>)
            }
            "system_parameters" -> this.systemParameters = value as SystemParameters?
            "producer_project_id" -> this.producerProjectId = value as String
            "systemParameters" -> this.systemParameters = value as SystemParameters?
            "documentation" -> this.documentation = value as Documentation?
            "monitoring" -> this.monitoring = value as Monitoring?
            "publishing" -> this.publishing = value as Publishing?
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    /**
     * Mirror of the name-keyed setter keyed by field number; for singular fields a value of the
     * wrong class fails its cast before anything is stored.
     */
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            18 -> {
                this.endpoints.clear()
                // Only the Collection type is checked at run time; the element type is erased, so
                // elements of another class are not caught by this cast.
                this.endpoints.addAll(value as Collection<Endpoint>)
            }
            22 -> this.producerProjectId = value as String
            37 -> this.sourceInfo = value as SourceInfo?
            25 -> {
                this.monitoredResources.clear()
                this.monitoredResources.addAll(value as Collection<MonitoredResourceDescriptor>)
            }
            20 -> this.configVersion = value as UInt32Value?
            8 -> this.backend = value as Backend?
            26 -> this.billing = value as Billing?
            33 -> this.id = value as String
            3 -> {
                this.apis.clear()
                this.apis.addAll(value as Collection<Api>)
            }
            9 -> this.http = value as Http?
            23 -> {
                this.logs.clear()
                this.logs.addAll(value as Collection<LogDescriptor>)
            }
            1 -> this.name = value as String
            5 -> {
                this.enums.clear()
                this.enums.addAll(value as Collection<Enum>)
            }
            10 -> this.quota = value as Quota?
            2 -> this.title = value as String
            4 -> {
                this.types.clear()
                this.types.addAll(value as Collection<Type>)
            }
            15 -> this.usage = value as Usage?
            27 -> this.logging = value as Logging?
            11 -> this.authentication = value as Authentication?
            12 -> this.context = value as Context?
            21 -> this.control = value as Control?
            24 -> {
                this.metrics.clear()
                this.metrics.addAll(value as Collection<MetricDescriptor>)
            }
            29 -> this.systemParameters = value as SystemParameters?
            6 -> this.documentation = value as Documentation?
            28 -> this.monitoring = value as Monitoring?
            45 -> this.publishing = value as Publishing?
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    /**
     * Name-keyed presence check built on the has methods, so strings follow their flags, messages
     * follow non-null and lists follow non-emptiness.
     */
    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "endpoints" -> hasEndpoints()
            "producerProjectId" -> hasProducerProjectId()
            "sourceInfo" -> hasSourceInfo()
            "monitoredResources" -> hasMonitoredResources()
            "config_version" -> hasConfigVersion()
            "backend" -> hasBackend()
            "configVersion" -> hasConfigVersion()
            "billing" -> hasBilling()
            "source_info" -> hasSourceInfo()
            "id" -> hasId()
            "apis" -> hasApis()
            "http" -> hasHttp()
            "logs" -> hasLogs()
            "name" -> hasName()
            "enums" -> hasEnums()
            "quota" -> hasQuota()
            "title" -> hasTitle()
            "types" -> hasTypes()
            "usage" -> hasUsage()
            "logging" -> hasLogging()
            "authentication" -> hasAuthentication()
            "context" -> hasContext()
            "control" -> hasControl()
            "metrics" -> hasMetrics()
            "monitored_resources" -> hasMonitoredResources()
            "system_parameters" -> hasSystemParameters()
            "producer_project_id" -> hasProducerProjectId()
            "systemParameters" -> hasSystemParameters()
            "documentation" -> hasDocumentation()
            "monitoring" -> hasMonitoring()
            "publishing" -> hasPublishing()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    /**
     * Number-keyed presence check; a number not listed is answered by hasFieldInExtensions.
     */
    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            18 -> hasEndpoints()
            22 -> hasProducerProjectId()
            37 -> hasSourceInfo()
            25 -> hasMonitoredResources()
            20 -> hasConfigVersion()
            8 -> hasBackend()
            26 -> hasBilling()
            33 -> hasId()
            3 -> hasApis()
            9 -> hasHttp()
            23 -> hasLogs()
            1 -> hasName()
            5 -> hasEnums()
            10 -> hasQuota()
            2 -> hasTitle()
            4 -> hasTypes()
            15 -> hasUsage()
            27 -> hasLogging()
            11 -> hasAuthentication()
            12 -> hasContext()
            21 -> hasControl()
            24 -> hasMetrics()
            29 -> hasSystemParameters()
            6 -> hasDocumentation()
            28 -> hasMonitoring()
            45 -> hasPublishing()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares field by field in declaration order and returns false at the first difference.
     * Strings compare through their getters, lists through the library contentEquals, and singular
     * messages with !=, which treats two nulls as equal and otherwise calls equals.
     */
    override fun equalsMessage(other: Service): Boolean {
        if (name != other.name) {
            return false
        }

        if (title != other.title) {
            return false
        }

        if (producerProjectId != other.producerProjectId) {
            return false
        }

        if (id != other.id) {
            return false
        }

        if (!com.daldario.sisyphus.collection.contentEquals(apis, other.apis)) {
            return false
        }

        if (!com.daldario.sisyphus.collection.contentEquals(types, other.types)) {
            return false
        }

        if (!com.daldario.sisyphus.collection.contentEquals(enums, other.enums)) {
            return false
        }

        if (documentation != other.documentation) {
            return false
        }

        if (backend != other.backend) {
            return false
        }

        if (http != other.http) {
            return false
        }

        if (quota != other.quota) {
            return false
        }

        if (authentication != other.authentication) {
            return false
        }

        if (context != other.context) {
            return false
        }

        if (usage != other.usage) {
            return false
        }

        if (!com.daldario.sisyphus.collection.contentEquals(endpoints, other.endpoints)) {
            return false
        }

        if (control != other.control) {
            return false
        }

        if (!com.daldario.sisyphus.collection.contentEquals(logs, other.logs)) {
            return false
        }

        if (!com.daldario.sisyphus.collection.contentEquals(metrics, other.metrics)) {
            return false
        }

        if (!com.daldario.sisyphus.collection.contentEquals(monitoredResources, other.monitoredResources)) {
            return false
        }

        if (billing != other.billing) {
            return false
        }

        if (logging != other.logging) {
            return false
        }

        if (monitoring != other.monitoring) {
            return false
        }

        if (systemParameters != other.systemParameters) {
            return false
        }

        if (sourceInfo != other.sourceInfo) {
            return false
        }

        if (publishing != other.publishing) {
            return false
        }

        if (configVersion != other.configVersion) {
            return false
        }

        return true
    }

    /**
     * Starts from the class hash and, for each present field, mixes in the field number with
     * multiplier 37 and then the value's hash with 31, letting Int arithmetic wrap on overflow.
     * Were the start 0 and name "a" (hash 97), the name step gives 37*0+1 = 1, then 31*1+97 = 128.
     * Mixing in the number keeps equal values in different fields from contributing the same way.
     */
    override fun computeHashCode(): Int {
        var result = javaClass.hashCode()
        if (hasName()) {
            result = 37 * result + 1
            result = 31 * result + name.hashCode()
        }
        if (hasTitle()) {
            result = 37 * result + 2
            result = 31 * result + title.hashCode()
        }
        if (hasProducerProjectId()) {
            result = 37 * result + 22
            result = 31 * result + producerProjectId.hashCode()
        }
        if (hasId()) {
            result = 37 * result + 33
            result = 31 * result + id.hashCode()
        }
        // Each list element repeats the field-number step, so both the element count and the order
        // feed the hash: [a, b] and [b, a] are mixed in different orders.
        apis.forEach {
            result = 37 * result + 3
            result = 31 * result + it.hashCode()
        }
        types.forEach {
            result = 37 * result + 4
            result = 31 * result + it.hashCode()
        }
        enums.forEach {
            result = 37 * result + 5
            result = 31 * result + it.hashCode()
        }
        if (hasDocumentation()) {
            result = 37 * result + 6
            // documentation!! follows the hasDocumentation check, which tests this same property
            // for null.
            result = 31 * result + documentation!!.hashCode()
        }
        if (hasBackend()) {
            result = 37 * result + 8
            result = 31 * result + backend!!.hashCode()
        }
        if (hasHttp()) {
            result = 37 * result + 9
            result = 31 * result + http!!.hashCode()
        }
        if (hasQuota()) {
            result = 37 * result + 10
            result = 31 * result + quota!!.hashCode()
        }
        if (hasAuthentication()) {
            result = 37 * result + 11
            result = 31 * result + authentication!!.hashCode()
        }
        if (hasContext()) {
            result = 37 * result + 12
            result = 31 * result + context!!.hashCode()
        }
        if (hasUsage()) {
            result = 37 * result + 15
            result = 31 * result + usage!!.hashCode()
        }
        endpoints.forEach {
            result = 37 * result + 18
            result = 31 * result + it.hashCode()
        }
        if (hasControl()) {
            result = 37 * result + 21
            result = 31 * result + control!!.hashCode()
        }
        logs.forEach {
            result = 37 * result + 23
            result = 31 * result + it.hashCode()
        }
        metrics.forEach {
            result = 37 * result + 24
            result = 31 * result + it.hashCode()
        }
        monitoredResources.forEach {
            result = 37 * result + 25
            result = 31 * result + it.hashCode()
        }
        if (hasBilling()) {
            result = 37 * result + 26
            result = 31 * result + billing!!.hashCode()
        }
        if (hasLogging()) {
            result = 37 * result + 27
            result = 31 * result + logging!!.hashCode()
        }
        if (hasMonitoring()) {
            result = 37 * result + 28
            result = 31 * result + monitoring!!.hashCode()
        }
        if (hasSystemParameters()) {
            result = 37 * result + 29
            result = 31 * result + systemParameters!!.hashCode()
        }
        if (hasSourceInfo()) {
            result = 37 * result + 37
            result = 31 * result + sourceInfo!!.hashCode()
        }
        if (hasPublishing()) {
            result = 37 * result + 45
            result = 31 * result + publishing!!.hashCode()
        }
        // configVersion is mixed in last here though it is field 20; moving this block would
        // change the hash of every message that has it set.
        if (hasConfigVersion()) {
            result = 37 * result + 20
            result = 31 * result + configVersion!!.hashCode()
        }
        return result
    }

    /**
     * Each tag is (field number << 3) | wire type, and every field here is length-delimited (wire
     * type 2), so name, field 1, gives 1*8+2 = 10. Fields are written in number order, a field
     * only when present, and a repeated field writes one tag per element.
     */
    override fun writeFields(writer: Writer) {
        if (hasName()) {
            // Strings use writer.string: name with tag 10 and title with 2*8+2 = 18.
            writer.tag(10).string(name)
        }
        if (hasTitle()) {
            writer.tag(18).string(title)
        }
        // apis is field 3, tag 26; each element gets its own tag, and an empty list writes nothing
        // at all.
        apis.forEach {
            writer.tag(26).message(it)
        }
        types.forEach {
            writer.tag(34).message(it)
        }
        enums.forEach {
            writer.tag(42).message(it)
        }
        if (hasDocumentation()) {
            writer.tag(50).message(documentation!!)
        }
        // No field 7 is handled in this class, so after documentation's tag 50 the next one is
        // backend's 8*8+2 = 66.
        if (hasBackend()) {
            writer.tag(66).message(backend!!)
        }
        if (hasHttp()) {
            writer.tag(74).message(http!!)
        }
        if (hasQuota()) {
            writer.tag(82).message(quota!!)
        }
        if (hasAuthentication()) {
            writer.tag(90).message(authentication!!)
        }
        if (hasContext()) {
            writer.tag(98).message(context!!)
        }
        if (hasUsage()) {
            writer.tag(122).message(usage!!)
        }
        endpoints.forEach {
            // endpoints is field 18, giving 18*8+2 = 146, one tag per element.
            writer.tag(146).message(it)
        }
        // configVersion is field 20, so its tag is 20*8+2 = 162.
        if (hasConfigVersion()) {
            writer.tag(162).message(configVersion!!)
        }
        if (hasControl()) {
            writer.tag(170).message(control!!)
        }
        // producerProjectId is field 22, tag 178, and is written with writer.string, not as a
        // message, even though it sits among the message fields.
        if (hasProducerProjectId()) {
            writer.tag(178).string(producerProjectId)
        }
        logs.forEach {
            writer.tag(186).message(it)
        }
        metrics.forEach {
            writer.tag(194).message(it)
        }
        monitoredResources.forEach {
            writer.tag(202).message(it)
        }
        if (hasBilling()) {
            writer.tag(210).message(billing!!)
        }
        if (hasLogging()) {
            writer.tag(218).message(logging!!)
        }
        if (hasMonitoring()) {
            writer.tag(226).message(monitoring!!)
        }
        if (hasSystemParameters()) {
            writer.tag(234).message(systemParameters!!)
        }
        // id is field 33, so its tag 266 comes after systemParameters' 234 even though id is
        // declared fourth.
        if (hasId()) {
            writer.tag(266).string(id)
        }
        if (hasSourceInfo()) {
            writer.tag(298).message(sourceInfo!!)
        }
        if (hasPublishing()) {
            // publishing, field 45, gives 45*8+2 = 362, the largest tag written here.
            writer.tag(362).message(publishing!!)
        }
    }

    /**
     * Decodes the value of one field whose number the caller has already taken from the tag.
     * Returns true once the value is stored, and false for any number not listed, without reading
     * anything from reader for it.
     */
    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            // A later occurrence of a string field overwrites the earlier one, and the setter
            // marks the field present even when the decoded string is empty.
            1 -> name = reader.string()
            2 -> title = reader.string()
            // Repeated fields append one newly read element per occurrence, which is why mergeWith
            // accumulates list entries instead of replacing them.
            3 -> apis += Api.newMutable().apply { readFrom(reader) }
            4 -> types += Type.newMutable().apply { readFrom(reader) }
            5 -> enums += Enum.newMutable().apply { readFrom(reader) }
            // Singular message fields get a fresh instance on each occurrence, so a second
            // occurrence replaces the first instead of merging into it.
            6 -> documentation = Documentation.newMutable().apply { readFrom(reader) }
            8 -> backend = Backend.newMutable().apply { readFrom(reader) }
            9 -> http = Http.newMutable().apply { readFrom(reader) }
            10 -> quota = Quota.newMutable().apply { readFrom(reader) }
            11 -> authentication = Authentication.newMutable().apply { readFrom(reader) }
            12 -> context = Context.newMutable().apply { readFrom(reader) }
            15 -> usage = Usage.newMutable().apply { readFrom(reader) }
            18 -> endpoints += Endpoint.newMutable().apply { readFrom(reader) }
            // configVersion is read as a UInt32Value message, matching the message written under
            // tag 162.
            20 -> configVersion = UInt32Value.newMutable().apply { readFrom(reader) }
            21 -> control = Control.newMutable().apply { readFrom(reader) }
            22 -> producerProjectId = reader.string()
            23 -> logs += LogDescriptor.newMutable().apply { readFrom(reader) }
            24 -> metrics += MetricDescriptor.newMutable().apply { readFrom(reader) }
            25 -> monitoredResources += MonitoredResourceDescriptor.newMutable().apply { readFrom(reader) }
            26 -> billing = Billing.newMutable().apply { readFrom(reader) }
            27 -> logging = Logging.newMutable().apply { readFrom(reader) }
            28 -> monitoring = Monitoring.newMutable().apply { readFrom(reader) }
            29 -> systemParameters = SystemParameters.newMutable().apply { readFrom(reader) }
            33 -> id = reader.string()
            37 -> sourceInfo = SourceInfo.newMutable().apply { readFrom(reader) }
            45 -> publishing = Publishing.newMutable().apply { readFrom(reader) }
            else -> return false
        }

        // Reached only after one of the listed field numbers has been read and stored.
        return true
    }
}
