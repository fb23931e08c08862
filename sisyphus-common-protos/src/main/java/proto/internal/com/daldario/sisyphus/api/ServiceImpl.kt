/*
 * Holds a Service protobuf message in mutable, in-memory form and converts it to and from the
 * protobuf wire format. Each singular field pairs a backing value with a private presence flag.
 * The field's setter raises that flag, and its clear method lowers it. Repeated fields are plain
 * mutable lists that count as present whenever they are non-empty. The typed setters and clear
 * methods call invalidCache() after changing state. Generic accessors keyed by field name
 * (camelCase or snake_case) or by field number route to the typed members and fall back to
 * extension handling, while readField and writeFields map field numbers to wire tags.
 */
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
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Api
import com.daldario.sisyphus.protobuf.primitives.Enum
import com.daldario.sisyphus.protobuf.primitives.Type
import com.daldario.sisyphus.protobuf.primitives.UInt32Value
import kotlin.collections.toList
import kotlin.reflect.KProperty

/**
 * Implements MutableService on top of AbstractMutableMessage and hands Service.Companion to the
 * base class. A new instance has every field absent, so singular getters return "" or null and
 * every list is empty until a setter, mergeWith, set or readField fills them.
 */
class ServiceImpl : AbstractMutableMessage<Service, MutableService>(Service.Companion), MutableService {

    /**
     * Presence flag for configVersion: while it is false the getter hides the stored value and
     * returns null. Only clearConfigVersion sets it back to false.
     */
    private var _hasConfigVersion: Boolean = false
    /**
     * Message-typed field number 20. Assigning a non-null value marks it present, but assigning
     * null leaves the flag as it was, so removing the field is done through clearConfigVersion.
     */
    override var configVersion: UInt32Value? = null
        get() = if (_hasConfigVersion) field else null
        set(value) {
            field = value
            if (value !== null) {
                this._hasConfigVersion = true
            }
            // Runs on every assignment, null included, so the base class never keeps state derived
            // from the previous value.
            invalidCache()
        }

    private var _hasName: Boolean = false
    /**
     * String field number 1. The setter marks it present even for "", so assigning name = "" makes
     * hasName() true, and writeFields then emits an empty string under tag 10.
     */
    override var name: String = ""
        get() = if (_hasName) field else ""
        set(value) {
            field = value
            this._hasName = true
            // Invalidates even when the new string equals the old one; no comparison is made.
            invalidCache()
        }

    private var _hasId: Boolean = false
    /**
     * Field number 33, serialized with tag 266 (33*8+2); the getter returns "" until a value has
     * been assigned.
     */
    override var id: String = ""
        get() = if (_hasId) field else ""
        set(value) {
            field = value
            this._hasId = true
            invalidCache()
        }

    private var _hasTitle: Boolean = false
    /**
     * Field number 2, serialized with tag 18 (2*8+2).
     */
    override var title: String = ""
        get() = if (_hasTitle) field else ""
        set(value) {
            field = value
            this._hasTitle = true
            invalidCache()
        }

    private var _hasProducerProjectId: Boolean = false
    /**
     * Field number 22, serialized with tag 178 (22*8+2). The generic accessors also accept the
     * spelling producer_project_id.
     */
    override var producerProjectId: String = ""
        get() = if (_hasProducerProjectId) field else ""
        set(value) {
            field = value
            this._hasProducerProjectId = true
            invalidCache()
        }

    /**
     * Repeated field number 3, which has no presence flag: hasApis() is true exactly when the list
     * is non-empty. The val reference never changes, so set, mergeWith and readField all modify
     * this same list in place.
     */
    override val apis: MutableList<Api> = mutableListOf()

    /**
     * Repeated field number 4, written with tag 34, one record per element.
     */
    override val types: MutableList<Type> = mutableListOf()

    /**
     * Repeated field number 5, written with tag 42, one record per element.
     */
    override val enums: MutableList<Enum> = mutableListOf()

    private var _hasDocumentation: Boolean = false
    /**
     * Message field number 6 with the same null-keeps-flag setter rule as configVersion;
     * serialized with tag 50.
     */
    override var documentation: Documentation? = null
        get() = if (_hasDocumentation) field else null
        set(value) {
            field = value
            if (value !== null) {
                this._hasDocumentation = true
            }
            invalidCache()
        }

    private var _hasBackend: Boolean = false
    /**
     * Field number 8, tag 66 (8*8+2).
     */
    override var backend: Backend? = null
        get() = if (_hasBackend) field else null
        set(value) {
            field = value
            if (value !== null) {
                this._hasBackend = true
            }
            invalidCache()
        }

    private var _hasHttp: Boolean = false
    /**
     * Field number 9, tag 74 (9*8+2).
     */
    override var http: Http? = null
        get() = if (_hasHttp) field else null
        set(value) {
            field = value
            if (value !== null) {
                this._hasHttp = true
            }
            invalidCache()
        }

    private var _hasQuota: Boolean = false
    /**
     * Field number 10, tag 82.
     */
    override var quota: Quota? = null
        get() = if (_hasQuota) field else null
        set(value) {
            field = value
            if (value !== null) {
                this._hasQuota = true
            }
            invalidCache()
        }

    private var _hasAuthentication: Boolean = false
    /**
     * Field number 11, tag 90.
     */
    override var authentication: Authentication? = null
        get() = if (_hasAuthentication) field else null
        set(value) {
            field = value
            if (value !== null) {
                this._hasAuthentication = true
            }
            invalidCache()
        }

    private var _hasContext: Boolean = false
    /**
     * Field number 12, tag 98.
     */
    override var context: Context? = null
        get() = if (_hasContext) field else null
        set(value) {
            field = value
            if (value !== null) {
                this._hasContext = true
            }
            invalidCache()
        }

    private var _hasUsage: Boolean = false
    /**
     * Field number 15, tag 122 (15*8+2).
     */
    override var usage: Usage? = null
        get() = if (_hasUsage) field else null
        set(value) {
            field = value
            if (value !== null) {
                this._hasUsage = true
            }
            invalidCache()
        }

    /**
     * Repeated field number 18. readField appends one element per occurrence on the wire, while
     * set and setFieldInCurrent replace its whole contents.
     */
    override val endpoints: MutableList<Endpoint> = mutableListOf()

    private var _hasControl: Boolean = false
    /**
     * Field number 21, tag 170 (21*8+2).
     */
    override var control: Control? = null
        get() = if (_hasControl) field else null
        set(value) {
            field = value
            if (value !== null) {
                this._hasControl = true
            }
            invalidCache()
        }

    /**
     * Repeated field number 23, written with tag 186 (23*8+2).
     */
    override val logs: MutableList<LogDescriptor> = mutableListOf()

    /**
     * Repeated field number 24, written with tag 194.
     */
    override val metrics: MutableList<MetricDescriptor> = mutableListOf()

    /**
     * Repeated field number 25, written with tag 202 (25*8+2). The generic accessors also accept
     * the spelling monitored_resources.
     */
    override val monitoredResources: MutableList<MonitoredResourceDescriptor> = mutableListOf()

    private var _hasBilling: Boolean = false
    /**
     * Field number 26, tag 210.
     */
    override var billing: Billing? = null
        get() = if (_hasBilling) field else null
        set(value) {
            field = value
            if (value !== null) {
                this._hasBilling = true
            }
            invalidCache()
        }

    private var _hasLogging: Boolean = false
    /**
     * Field number 27, tag 218.
     */
    override var logging: Logging? = null
        get() = if (_hasLogging) field else null
        set(value) {
            field = value
            if (value !== null) {
                this._hasLogging = true
            }
            invalidCache()
        }

    private var _hasMonitoring: Boolean = false
    /**
     * Field number 28, tag 226.
     */
    override var monitoring: Monitoring? = null
        get() = if (_hasMonitoring) field else null
        set(value) {
            field = value
            if (value !== null) {
                this._hasMonitoring = true
            }
            invalidCache()
        }

    private var _hasSystemParameters: Boolean = false
    /**
     * Field number 29, tag 234; also reachable by the name system_parameters.
     */
    override var systemParameters: SystemParameters? = null
        get() = if (_hasSystemParameters) field else null
        set(value) {
            field = value
            if (value !== null) {
                this._hasSystemParameters = true
            }
            invalidCache()
        }

    private var _hasSourceInfo: Boolean = false
    /**
     * Field number 37, the highest number in this message, serialized with tag 298 (37*8+2); also
     * reachable by the name source_info.
     */
    override var sourceInfo: SourceInfo? = null
        get() = if (_hasSourceInfo) field else null
        set(value) {
            field = value
            if (value !== null) {
                this._hasSourceInfo = true
            }
            invalidCache()
        }

    /**
     * Reports the presence flag, not whether the value is non-null, so it agrees with what
     * writeFields, equals and computeHashCode treat as present.
     */
    override fun hasConfigVersion(): Boolean {
        return this._hasConfigVersion
    }

    /**
     * Returns the previous value, or null when the field was absent. In the absent case nothing
     * changes and the cache is not invalidated.
     */
    override fun clearConfigVersion(): UInt32Value? {
        if (!_hasConfigVersion) {
            return null
        }
        // Read through the getter while the flag is still true, so the actual stored value is
        // captured.
        val value = configVersion
        // Assigning null through the setter does not lower the flag, so the next line resets it
        // explicitly.
        this.configVersion = null
        this._hasConfigVersion = false
        invalidCache()
        return value
    }

    override fun hasName(): Boolean {
        return this._hasName
    }

    /**
     * Returns the old string, or null rather than "" when the field was absent, so callers can
     * tell "cleared an empty string" from "nothing to clear".
     */
    override fun clearName(): String? {
        if (!_hasName) {
            return null
        }
        val value = name
        // The string setter raises the flag, so the flag must be lowered after this assignment,
        // not before. Swapping the two lines would leave hasName() true with an empty value.
        this.name = ""
        this._hasName = false
        invalidCache()
        return value
    }

    override fun hasId(): Boolean {
        return this._hasId
    }

    override fun clearId(): String? {
        if (!_hasId) {
            return null
        }
        val value = id
        this.id = ""
        this._hasId = false
        invalidCache()
        return value
    }

    override fun hasTitle(): Boolean {
        return this._hasTitle
    }

    override fun clearTitle(): String? {
        if (!_hasTitle) {
            return null
        }
        val value = title
        this.title = ""
        this._hasTitle = false
        invalidCache()
        return value
    }

    override fun hasProducerProjectId(): Boolean {
        return this._hasProducerProjectId
    }

    override fun clearProducerProjectId(): String? {
        if (!_hasProducerProjectId) {
            return null
        }
        val value = producerProjectId
        this.producerProjectId = ""
        this._hasProducerProjectId = false
        invalidCache()
        return value
    }

    /**
     * Presence of a repeated field means at least one element; an empty list and a never-filled
     * list are indistinguishable.
     */
    override fun hasApis(): Boolean {
        return apis.isNotEmpty()
    }

    /**
     * Copies the list before clearing it, so the caller keeps the old elements. Unlike the
     * singular clear methods, it always invalidates the cache and returns an empty list, never
     * null, when nothing was there.
     */
    override fun clearApis(): List<Api> {
        val value = apis.toList()
        apis.clear()
        invalidCache()
        return value
    }

    override fun hasTypes(): Boolean {
        return types.isNotEmpty()
    }

    override fun clearTypes(): List<Type> {
        val value = types.toList()
        types.clear()
        invalidCache()
        return value
    }

    override fun hasEnums(): Boolean {
        return enums.isNotEmpty()
    }

    override fun clearEnums(): List<Enum> {
        val value = enums.toList()
        enums.clear()
        invalidCache()
        return value
    }

    override fun hasDocumentation(): Boolean {
        return this._hasDocumentation
    }

    override fun clearDocumentation(): Documentation? {
        if (!_hasDocumentation) {
            return null
        }
        val value = documentation
        this.documentation = null
        this._hasDocumentation = false
        invalidCache()
        return value
    }

    override fun hasBackend(): Boolean {
        return this._hasBackend
    }

    override fun clearBackend(): Backend? {
        if (!_hasBackend) {
            return null
        }
        val value = backend
        this.backend = null
        this._hasBackend = false
        invalidCache()
        return value
    }

    override fun hasHttp(): Boolean {
        return this._hasHttp
    }

    override fun clearHttp(): Http? {
        if (!_hasHttp) {
            return null
        }
        val value = http
        this.http = null
        this._hasHttp = false
        invalidCache()
        return value
    }

    override fun hasQuota(): Boolean {
        return this._hasQuota
    }

    override fun clearQuota(): Quota? {
        if (!_hasQuota) {
            return null
        }
        val value = quota
        this.quota = null
        this._hasQuota = false
        invalidCache()
        return value
    }

    override fun hasAuthentication(): Boolean {
        return this._hasAuthentication
    }

    override fun clearAuthentication(): Authentication? {
        if (!_hasAuthentication) {
            return null
        }
        val value = authentication
        this.authentication = null
        this._hasAuthentication = false
        invalidCache()
        return value
    }

    override fun hasContext(): Boolean {
        return this._hasContext
    }

    override fun clearContext(): Context? {
        if (!_hasContext) {
            return null
        }
        val value = context
        this.context = null
        this._hasContext = false
        invalidCache()
        return value
    }

    override fun hasUsage(): Boolean {
        return this._hasUsage
    }

    override fun clearUsage(): Usage? {
        if (!_hasUsage) {
            return null
        }
        val value = usage
        this.usage = null
        this._hasUsage = false
        invalidCache()
        return value
    }

    override fun hasEndpoints(): Boolean {
        return endpoints.isNotEmpty()
    }

    /**
     * Same copy-then-clear order as the other list clears; returning the live list after clear()
     * would hand back an empty list.
     */
    override fun clearEndpoints(): List<Endpoint> {
        val value = endpoints.toList()
        endpoints.clear()
        invalidCache()
        return value
    }

    override fun hasControl(): Boolean {
        return this._hasControl
    }

    override fun clearControl(): Control? {
        if (!_hasControl) {
            return null
        }
        val value = control
        this.control = null
        this._hasControl = false
        invalidCache()
        return value
    }

    override fun hasLogs(): Boolean {
        return logs.isNotEmpty()
    }

    override fun clearLogs(): List<LogDescriptor> {
        val value = logs.toList()
        logs.clear()
        invalidCache()
        return value
    }

    override fun hasMetrics(): Boolean {
        return metrics.isNotEmpty()
    }

    override fun clearMetrics(): List<MetricDescriptor> {
        val value = metrics.toList()
        metrics.clear()
        invalidCache()
        return value
    }

    override fun hasMonitoredResources(): Boolean {
        return monitoredResources.isNotEmpty()
    }

    override fun clearMonitoredResources(): List<MonitoredResourceDescriptor> {
        val value = monitoredResources.toList()
        monitoredResources.clear()
        invalidCache()
        return value
    }

    override fun hasBilling(): Boolean {
        return this._hasBilling
    }

    override fun clearBilling(): Billing? {
        if (!_hasBilling) {
            return null
        }
        val value = billing
        this.billing = null
        this._hasBilling = false
        invalidCache()
        return value
    }

    override fun hasLogging(): Boolean {
        return this._hasLogging
    }

    override fun clearLogging(): Logging? {
        if (!_hasLogging) {
            return null
        }
        val value = logging
        this.logging = null
        this._hasLogging = false
        invalidCache()
        return value
    }

    override fun hasMonitoring(): Boolean {
        return this._hasMonitoring
    }

    override fun clearMonitoring(): Monitoring? {
        if (!_hasMonitoring) {
            return null
        }
        val value = monitoring
        this.monitoring = null
        this._hasMonitoring = false
        invalidCache()
        return value
    }

    override fun hasSystemParameters(): Boolean {
        return this._hasSystemParameters
    }

    override fun clearSystemParameters(): SystemParameters? {
        if (!_hasSystemParameters) {
            return null
        }
        val value = systemParameters
        this.systemParameters = null
        this._hasSystemParameters = false
        invalidCache()
        return value
    }

    override fun hasSourceInfo(): Boolean {
        return this._hasSourceInfo
    }

    override fun clearSourceInfo(): SourceInfo? {
        if (!_hasSourceInfo) {
            return null
        }
        val value = sourceInfo
        this.sourceInfo = null
        this._hasSourceInfo = false
        invalidCache()
        return value
    }

    /**
     * Copies other into this. Singular fields that are present in other overwrite ours, and absent
     * ones leave ours alone. Repeated fields are appended after our elements, so merging apis [a]
     * into apis [b] gives [b, a]. Singular message fields are replaced as a whole, not merged
     * field by field, and a null other changes nothing.
     */
    override fun mergeWith(other: Service?) {
        if (other !== null) {
            if (other.hasConfigVersion()) {
                // Goes through the setter, so presence and cache invalidation follow the setter
                // rules above.
                configVersion = other.configVersion
            }
            if (other.hasName()) {
                name = other.name
            }
            if (other.hasId()) {
                id = other.id
            }
            if (other.hasTitle()) {
                title = other.title
            }
            if (other.hasProducerProjectId()) {
                producerProjectId = other.producerProjectId
            }
            // Appends directly to the backing list rather than through a setter, keeping our
            // existing elements in front.
            apis.addAll(other.apis)
            types.addAll(other.types)
            enums.addAll(other.enums)
            if (other.hasDocumentation()) {
                documentation = other.documentation
            }
            if (other.hasBackend()) {
                backend = other.backend
            }
            if (other.hasHttp()) {
                http = other.http
            }
            if (other.hasQuota()) {
                quota = other.quota
            }
            if (other.hasAuthentication()) {
                authentication = other.authentication
            }
            if (other.hasContext()) {
                context = other.context
            }
            if (other.hasUsage()) {
                usage = other.usage
            }
            endpoints.addAll(other.endpoints)
            if (other.hasControl()) {
                control = other.control
            }
            logs.addAll(other.logs)
            metrics.addAll(other.metrics)
            monitoredResources.addAll(other.monitoredResources)
            if (other.hasBilling()) {
                billing = other.billing
            }
            if (other.hasLogging()) {
                logging = other.logging
            }
            if (other.hasMonitoring()) {
                monitoring = other.monitoring
            }
            if (other.hasSystemParameters()) {
                systemParameters = other.systemParameters
            }
            if (other.hasSourceInfo()) {
                sourceInfo = other.sourceInfo
            }
            // Unknown fields from other are added to ours rather than replacing them.
            unknownFields() += other.unknownFields()
        }
    }

    /**
     * Leaves this unchanged and merges other into a fresh copy. With name "x" here and name "y" in
     * other, the result has "y"; with other null, the result is just a copy of this.
     */
    override fun unionOf(other: Service?): Service {
        val result = this.cloneMutable()
        if (other !== null) {
            result.mergeWith(other)
        }
        return result
    }

    /**
     * Returns a new mutable instance typed as the read-only Service.
     */
    override fun clone(): Service {
        return this.cloneMutable()
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableService {
        // A fresh ServiceImpl starts with every field absent, so merging this into it copies
        // present singular fields, list elements and unknown fields onto an empty base.
        val message = ServiceImpl()
        message.mergeWith(this)
        return message
    }
    /**
     * Restores the blank state by running every per-field clear, then clearing extension fields
     * and unknown fields; the values the per-field clears return are discarded.
     */
    override fun clear() {
        clearConfigVersion()
        clearName()
        clearId()
        clearTitle()
        clearProducerProjectId()
        clearApis()
        clearTypes()
        clearEnums()
        clearDocumentation()
        clearBackend()
        clearHttp()
        clearQuota()
        clearAuthentication()
        clearContext()
        clearUsage()
        clearEndpoints()
        clearControl()
        clearLogs()
        clearMetrics()
        clearMonitoredResources()
        clearBilling()
        clearLogging()
        clearMonitoring()
        clearSystemParameters()
        clearSourceInfo()
        clearAllFieldInExtensions()
        unknownFields().clear()
        // The final invalidation runs regardless of which fields were present beforehand.
        invalidCache()
    }

    /**
     * Maps a field name to its clear method and returns that method's result. The five multi-word
     * fields answer to both camelCase and snake_case spellings, so "source_info" and "sourceInfo"
     * both reach clearSourceInfo. Any other unmatched name goes to clearFieldInExtensions.
     */
    protected override fun clearFieldInCurrent(fieldName: String): Any? {
        when (fieldName) {
            "endpoints" -> return clearEndpoints()
            "producerProjectId" -> return clearProducerProjectId()
            "sourceInfo" -> return clearSourceInfo()
            "monitoredResources" -> return clearMonitoredResources()
            "config_version" -> return clearConfigVersion()
            "backend" -> return clearBackend()
            "configVersion" -> return clearConfigVersion()
            "billing" -> return clearBilling()
            "source_info" -> return clearSourceInfo()
            "id" -> return clearId()
            "apis" -> return clearApis()
            "http" -> return clearHttp()
            "logs" -> return clearLogs()
            "name" -> return clearName()
            "enums" -> return clearEnums()
            "quota" -> return clearQuota()
            "title" -> return clearTitle()
            "types" -> return clearTypes()
            "usage" -> return clearUsage()
            "logging" -> return clearLogging()
            "authentication" -> return clearAuthentication()
            "context" -> return clearContext()
            "control" -> return clearControl()
            "metrics" -> return clearMetrics()
            "monitored_resources" -> return clearMonitoredResources()
            "system_parameters" -> return clearSystemParameters()
            "producer_project_id" -> return clearProducerProjectId()
            "systemParameters" -> return clearSystemParameters()
            "documentation" -> return clearDocumentation()
            "monitoring" -> return clearMonitoring()
            else -> return clearFieldInExtensions(fieldName)
        }
    }
    /**
     * Number-keyed twin of clearFieldInCurrent. Numbers not listed here, such as 7, 13 or 30, go
     * to clearFieldInExtensions.
     */
    override fun clear(fieldNumber: Int): Any? {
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
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The cast to __T__ is unchecked because of type erasure, so asking for the wrong type fails
     * only where the caller uses the result. Absent singular fields come back as "" or null
     * through the getters, and list fields return the live backing list.
     */
    protected override fun <__T__> getFieldInCurrent(fieldName: String): __T__ {
        when (fieldName) {
            "endpoints" -> return endpoints as __T__
            "producerProjectId" -> return producerProjectId as __T__
            "sourceInfo" -> return sourceInfo as __T__
            "monitoredResources" -> return monitoredResources as __T__
            "config_version" -> return configVersion as __T__
            "backend" -> return backend as __T__
            "configVersion" -> return configVersion as __T__
            "billing" -> return billing as __T__
            "source_info" -> return sourceInfo as __T__
            "id" -> return id as __T__
            "apis" -> return apis as __T__
            "http" -> return http as __T__
            "logs" -> return logs as __T__
            "name" -> return name as __T__
            "enums" -> return enums as __T__
            "quota" -> return quota as __T__
            "title" -> return title as __T__
            "types" -> return types as __T__
            "usage" -> return usage as __T__
            "logging" -> return logging as __T__
            "authentication" -> return authentication as __T__
            "context" -> return context as __T__
            "control" -> return control as __T__
            "metrics" -> return metrics as __T__
            "monitored_resources" -> return monitoredResources as __T__
            "system_parameters" -> return systemParameters as __T__
            "producer_project_id" -> return producerProjectId as __T__
            "systemParameters" -> return systemParameters as __T__
            "documentation" -> return documentation as __T__
            "monitoring" -> return monitoring as __T__
            else -> return getFieldInExtensions<Any>(fieldName) as __T__
        }
    }
    /**
     * Number-keyed twin of getFieldInCurrent; for example, 37 returns sourceInfo and an unlisted
     * number is looked up among extensions.
     */
    override fun <__T__> get(fieldNumber: Int): __T__ {
        return when (fieldNumber) {
            18 -> endpoints as __T__
            22 -> producerProjectId as __T__
            37 -> sourceInfo as __T__
            25 -> monitoredResources as __T__
            20 -> configVersion as __T__
            8 -> backend as __T__
            26 -> billing as __T__
            33 -> id as __T__
            3 -> apis as __T__
            9 -> http as __T__
            23 -> logs as __T__
            1 -> name as __T__
            5 -> enums as __T__
            10 -> quota as __T__
            2 -> title as __T__
            4 -> types as __T__
            15 -> usage as __T__
            27 -> logging as __T__
            11 -> authentication as __T__
            12 -> context as __T__
            21 -> control as __T__
            24 -> metrics as __T__
            29 -> systemParameters as __T__
            6 -> documentation as __T__
            28 -> monitoring as __T__
            else -> getFieldInExtensions<Any>(fieldNumber) as __T__
        }
    }

    /**
     * Returns a property reference on the Service interface for reflective access, resolving both
     * spellings of a multi-word name to the same property; unmatched names defer to
     * getPropertyInExtensions.
     */
    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "endpoints" -> Service::endpoints
            "producerProjectId" -> Service::producerProjectId
            "sourceInfo" -> Service::sourceInfo
            "monitoredResources" -> Service::monitoredResources
            "config_version" -> Service::configVersion
            "backend" -> Service::backend
            "configVersion" -> Service::configVersion
            "billing" -> Service::billing
            "source_info" -> Service::sourceInfo
            "id" -> Service::id
            "apis" -> Service::apis
            "http" -> Service::http
            "logs" -> Service::logs
            "name" -> Service::name
            "enums" -> Service::enums
            "quota" -> Service::quota
            "title" -> Service::title
            "types" -> Service::types
            "usage" -> Service::usage
            "logging" -> Service::logging
            "authentication" -> Service::authentication
            "context" -> Service::context
            "control" -> Service::control
            "metrics" -> Service::metrics
            "monitored_resources" -> Service::monitoredResources
            "system_parameters" -> Service::systemParameters
            "producer_project_id" -> Service::producerProjectId
            "systemParameters" -> Service::systemParameters
            "documentation" -> Service::documentation
            "monitoring" -> Service::monitoring
            else -> getPropertyInExtensions(fieldName)
        }
    }
    /**
     * Number-keyed variant; for example, 20 resolves to Service::configVersion and 1 to
     * Service::name.
     */
    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            18 -> Service::endpoints
            22 -> Service::producerProjectId
            37 -> Service::sourceInfo
            25 -> Service::monitoredResources
            20 -> Service::configVersion
            8 -> Service::backend
            26 -> Service::billing
            33 -> Service::id
            3 -> Service::apis
            9 -> Service::http
            23 -> Service::logs
            1 -> Service::name
            5 -> Service::enums
            10 -> Service::quota
            2 -> Service::title
            4 -> Service::types
            15 -> Service::usage
            27 -> Service::logging
            11 -> Service::authentication
            12 -> Service::context
            21 -> Service::control
            24 -> Service::metrics
            29 -> Service::systemParameters
            6 -> Service::documentation
            28 -> Service::monitoring
            else -> getPropertyInExtensions(fieldNumber)
        }
    }

    /**
     * Singular fields are assigned through their setters, so presence and invalidCache follow the
     * setter rules. String fields need a non-null String for the cast to succeed, while message
     * fields accept null. List fields are emptied and refilled from the given list, which replaces
     * their contents rather than appending.
     */
    protected override fun <__T__> setFieldInCurrent(fieldName: String, value: __T__) {
        when (fieldName) {
            "endpoints" -> {
                // Clearing first makes this a replacement: setting [e1] on a list that holds [e0]
                // leaves [e1], not [e0, e1].
                endpoints.clear()
                endpoints.addAll(value as List<Endpoint>)
            }
            "producerProjectId" -> producerProjectId = value as String
            "producer_project_id" -> producerProjectId = value as String
            "sourceInfo" -> sourceInfo = value as SourceInfo?
            "monitoredResources" -> {
                monitoredResources.clear()
                monitoredResources.addAll(value as List<MonitoredResourceDescriptor>)
            }
            "monitored_resources" -> {
                monitoredResources.clear()
                monitoredResources.addAll(value as List<MonitoredResourceDescriptor>)
            }
            "config_version" -> configVersion = value as UInt32Value?
            "backend" -> backend = value as Backend?
            "configVersion" -> configVersion = value as UInt32Value?
            "billing" -> billing = value as Billing?
            "source_info" -> sourceInfo = value as SourceInfo?
            "id" -> id = value as String
            "apis" -> {
                apis.clear()
                apis.addAll(value as List<Api>)
            }
            "http" -> http = value as Http?
            "logs" -> {
                logs.clear()
                logs.addAll(value as List<LogDescriptor>)
            }
            "name" -> name = value as String
            "enums" -> {
                enums.clear()
                enums.addAll(value as List<Enum>)
            }
            "quota" -> quota = value as Quota?
            "title" -> title = value as String
            "types" -> {
                types.clear()
                types.addAll(value as List<Type>)
            }
            "usage" -> usage = value as Usage?
            "logging" -> logging = value as Logging?
            "authentication" -> authentication = value as Authentication?
            "context" -> context = value as Context?
            "control" -> control = value as Control?
            "metrics" -> {
                metrics.clear()
                metrics.addAll(value as List<MetricDescriptor>)
            }
            "systemParameters" -> systemParameters = value as SystemParameters?
            "system_parameters" -> systemParameters = value as SystemParameters?
            "documentation" -> documentation = value as Documentation?
            "monitoring" -> monitoring = value as Monitoring?
            else -> setFieldInExtensions(fieldName, value)
        }
    }
    /**
     * Number-keyed twin of setFieldInCurrent with the same replace-not-append rule for lists;
     * unlisted numbers are stored through setFieldInExtensions.
     */
    override fun <__T__> set(fieldNumber: Int, value: __T__) {
        when (fieldNumber) {
            18 -> {
                endpoints.clear()
                endpoints.addAll(value as List<Endpoint>)
            }
            // Even an empty string marks producerProjectId present, because the string setter
            // always raises its flag.
            22 -> producerProjectId = value as String
            37 -> sourceInfo = value as SourceInfo?
            25 -> {
                monitoredResources.clear()
                monitoredResources.addAll(value as List<MonitoredResourceDescriptor>)
            }
            20 -> configVersion = value as UInt32Value?
            8 -> backend = value as Backend?
            26 -> billing = value as Billing?
            33 -> id = value as String
            3 -> {
                apis.clear()
                apis.addAll(value as List<Api>)
            }
            9 -> http = value as Http?
            23 -> {
                logs.clear()
                logs.addAll(value as List<LogDescriptor>)
            }
            1 -> name = value as String
            5 -> {
                enums.clear()
                enums.addAll(value as List<Enum>)
            }
            10 -> quota = value as Quota?
            2 -> title = value as String
            4 -> {
                types.clear()
                types.addAll(value as List<Type>)
            }
            15 -> usage = value as Usage?
            27 -> logging = value as Logging?
            11 -> authentication = value as Authentication?
            12 -> context = value as Context?
            21 -> control = value as Control?
            24 -> {
                metrics.clear()
                metrics.addAll(value as List<MetricDescriptor>)
            }
            29 -> systemParameters = value as SystemParameters?
            6 -> documentation = value as Documentation?
            28 -> monitoring = value as Monitoring?
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    /**
     * Name-keyed presence check. Singular fields report their flag, lists report non-emptiness,
     * and unmatched names are answered by the extension storage.
     */
    protected override fun hasFieldInCurrent(fieldName: String): Boolean {
        when (fieldName) {
            "endpoints" -> return hasEndpoints()
            "producerProjectId" -> return hasProducerProjectId()
            "sourceInfo" -> return hasSourceInfo()
            "monitoredResources" -> return hasMonitoredResources()
            "config_version" -> return hasConfigVersion()
            "backend" -> return hasBackend()
            "configVersion" -> return hasConfigVersion()
            "billing" -> return hasBilling()
            "source_info" -> return hasSourceInfo()
            "id" -> return hasId()
            "apis" -> return hasApis()
            "http" -> return hasHttp()
            "logs" -> return hasLogs()
            "name" -> return hasName()
            "enums" -> return hasEnums()
            "quota" -> return hasQuota()
            "title" -> return hasTitle()
            "types" -> return hasTypes()
            "usage" -> return hasUsage()
            "logging" -> return hasLogging()
            "authentication" -> return hasAuthentication()
            "context" -> return hasContext()
            "control" -> return hasControl()
            "metrics" -> return hasMetrics()
            "monitored_resources" -> return hasMonitoredResources()
            "system_parameters" -> return hasSystemParameters()
            "producer_project_id" -> return hasProducerProjectId()
            "systemParameters" -> return hasSystemParameters()
            "documentation" -> return hasDocumentation()
            "monitoring" -> return hasMonitoring()
            else -> return hasFieldInExtensions(fieldName)
        }
    }
    /**
     * Number-keyed twin of hasFieldInCurrent; for example, has(3) is true only while apis holds at
     * least one element.
     */
    override fun has(fieldNumber: Int): Boolean {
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
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Two messages are equal when every singular field has the same presence and, if present, an
     * equal value, and every repeated field passes contentEquals. An absent name and a present
     * empty name therefore differ, even though both read as "". Checks run in declaration order
     * and stop at the first mismatch.
     */
    override fun equals(other: Service): Boolean {
        if (this.hasConfigVersion() != other.hasConfigVersion()) {
            return false
        }
        // The value is compared only when the field is present; the previous check has already
        // ensured that both sides agree on presence.
        if (this.hasConfigVersion() && this.configVersion != other.configVersion) {
            return false
        }
        if (this.hasName() != other.hasName()) {
            return false
        }
        if (this.hasName() && this.name != other.name) {
            return false
        }
        if (this.hasId() != other.hasId()) {
            return false
        }
        if (this.hasId() && this.id != other.id) {
            return false
        }
        if (this.hasTitle() != other.hasTitle()) {
            return false
        }
        if (this.hasTitle() && this.title != other.title) {
            return false
        }
        if (this.hasProducerProjectId() != other.hasProducerProjectId()) {
            return false
        }
        if (this.hasProducerProjectId() && this.producerProjectId != other.producerProjectId) {
            return false
        }
        // Repeated fields have no presence flag, so the element comparison alone decides them; two
        // empty lists compare equal.
        if (!this.apis.contentEquals(other.apis)) {
            return false
        }
        if (!this.types.contentEquals(other.types)) {
            return false
        }
        if (!this.enums.contentEquals(other.enums)) {
            return false
        }
        if (this.hasDocumentation() != other.hasDocumentation()) {
            return false
        }
        if (this.hasDocumentation() && this.documentation != other.documentation) {
            return false
        }
        if (this.hasBackend() != other.hasBackend()) {
            return false
        }
        if (this.hasBackend() && this.backend != other.backend) {
            return false
        }
        if (this.hasHttp() != other.hasHttp()) {
            return false
        }
        if (this.hasHttp() && this.http != other.http) {
            return false
        }
        if (this.hasQuota() != other.hasQuota()) {
            return false
        }
        if (this.hasQuota() && this.quota != other.quota) {
            return false
        }
        if (this.hasAuthentication() != other.hasAuthentication()) {
            return false
        }
        if (this.hasAuthentication() && this.authentication != other.authentication) {
            return false
        }
        if (this.hasContext() != other.hasContext()) {
            return false
        }
        if (this.hasContext() && this.context != other.context) {
            return false
        }
        if (this.hasUsage() != other.hasUsage()) {
            return false
        }
        if (this.hasUsage() && this.usage != other.usage) {
            return false
        }
        if (!this.endpoints.contentEquals(other.endpoints)) {
            return false
        }
        if (this.hasControl() != other.hasControl()) {
            return false
        }
        if (this.hasControl() && this.control != other.control) {
            return false
        }
        if (!this.logs.contentEquals(other.logs)) {
            return false
        }
        if (!this.metrics.contentEquals(other.metrics)) {
            return false
        }
        if (!this.monitoredResources.contentEquals(other.monitoredResources)) {
            return false
        }
        if (this.hasBilling() != other.hasBilling()) {
            return false
        }
        if (this.hasBilling() && this.billing != other.billing) {
            return false
        }
        if (this.hasLogging() != other.hasLogging()) {
            return false
        }
        if (this.hasLogging() && this.logging != other.logging) {
            return false
        }
        if (this.hasMonitoring() != other.hasMonitoring()) {
            return false
        }
        if (this.hasMonitoring() && this.monitoring != other.monitoring) {
            return false
        }
        if (this.hasSystemParameters() != other.hasSystemParameters()) {
            return false
        }
        if (this.hasSystemParameters() && this.systemParameters != other.systemParameters) {
            return false
        }
        if (this.hasSourceInfo() != other.hasSourceInfo()) {
            return false
        }
        if (this.hasSourceInfo() && this.sourceInfo != other.sourceInfo) {
            return false
        }
        return true
    }

    /**
     * For each present singular field and each list element, folds in the field number with
     * multiplier 37 and then the value's hash with multiplier 31, letting Int arithmetic wrap on
     * overflow. Example: from seed h with only name "a" set, h1 = 37*h + 1 and the result is 31*h1
     * + "a".hashCode(). Absent fields add nothing, so absent and present-but-empty hash
     * differently, just as equals separates them.
     */
    protected override fun computeHashCode(): Int {
        // Seeding with the class hash makes the class part of every result; a message with no
        // fields hashes to exactly this value.
        var result = this::class.hashCode()

        if (this.hasConfigVersion()) {
            result = 37 * result + 20
            result = 31 * result + this.configVersion.hashCode()
        }
        if (this.hasName()) {
            result = 37 * result + 1
            result = 31 * result + this.name.hashCode()
        }
        if (this.hasId()) {
            result = 37 * result + 33
            result = 31 * result + this.id.hashCode()
        }
        if (this.hasTitle()) {
            result = 37 * result + 2
            result = 31 * result + this.title.hashCode()
        }
        if (this.hasProducerProjectId()) {
            result = 37 * result + 22
            result = 31 * result + this.producerProjectId.hashCode()
        }
        // Each element mixes in the field number again, so a list of two apis contributes two
        // rounds and element order changes the result.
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
        if (this.hasDocumentation()) {
            result = 37 * result + 6
            result = 31 * result + this.documentation.hashCode()
        }
        if (this.hasBackend()) {
            result = 37 * result + 8
            result = 31 * result + this.backend.hashCode()
        }
        if (this.hasHttp()) {
            result = 37 * result + 9
            result = 31 * result + this.http.hashCode()
        }
        if (this.hasQuota()) {
            result = 37 * result + 10
            result = 31 * result + this.quota.hashCode()
        }
        if (this.hasAuthentication()) {
            result = 37 * result + 11
            result = 31 * result + this.authentication.hashCode()
        }
        if (this.hasContext()) {
            result = 37 * result + 12
            result = 31 * result + this.context.hashCode()
        }
        if (this.hasUsage()) {
            result = 37 * result + 15
            result = 31 * result + this.usage.hashCode()
        }
        endpoints.forEach {
            result = 37 * result + 18
            result = 31 * result + it.hashCode()
        }
        if (this.hasControl()) {
            result = 37 * result + 21
            result = 31 * result + this.control.hashCode()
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
        if (this.hasBilling()) {
            result = 37 * result + 26
            result = 31 * result + this.billing.hashCode()
        }
        if (this.hasLogging()) {
            result = 37 * result + 27
            result = 31 * result + this.logging.hashCode()
        }
        if (this.hasMonitoring()) {
            result = 37 * result + 28
            result = 31 * result + this.monitoring.hashCode()
        }
        if (this.hasSystemParameters()) {
            result = 37 * result + 29
            result = 31 * result + this.systemParameters.hashCode()
        }
        if (this.hasSourceInfo()) {
            result = 37 * result + 37
            result = 31 * result + this.sourceInfo.hashCode()
        }
        return result
    }

    /**
     * Emits present singular fields and every list element as length-delimited entries. Each tag
     * is fieldNumber*8+2 under the protobuf encoding (wire type 2), so name (1) gives 10 and
     * configVersion (20) gives 162. Output follows declaration order, not number order, so
     * configVersion precedes name; absent fields and empty lists write nothing.
     */
    protected override fun writeFields(writer: Writer) {
        if (this.hasConfigVersion()) {
            // 162 = 20*8+2.
            writer.tag(162).message(configVersion)
        }
        if (this.hasName()) {
            writer.tag(10).string(name)
        }
        if (this.hasId()) {
            // 266 = 33*8+2; a present id is written even when it is "".
            writer.tag(266).string(id)
        }
        if (this.hasTitle()) {
            writer.tag(18).string(title)
        }
        if (this.hasProducerProjectId()) {
            writer.tag(178).string(producerProjectId)
        }
        // One tagged record per element, so three apis produce three tag-26 entries.
        apis.forEach { writer.tag(26).message(it) }
        types.forEach { writer.tag(34).message(it) }
        enums.forEach { writer.tag(42).message(it) }
        if (this.hasDocumentation()) {
            writer.tag(50).message(documentation)
        }
        if (this.hasBackend()) {
            writer.tag(66).message(backend)
        }
        if (this.hasHttp()) {
            writer.tag(74).message(http)
        }
        if (this.hasQuota()) {
            writer.tag(82).message(quota)
        }
        if (this.hasAuthentication()) {
            writer.tag(90).message(authentication)
        }
        if (this.hasContext()) {
            writer.tag(98).message(context)
        }
        if (this.hasUsage()) {
            writer.tag(122).message(usage)
        }
        // 146 = 18*8+2, one record per endpoint.
        endpoints.forEach { writer.tag(146).message(it) }
        if (this.hasControl()) {
            writer.tag(170).message(control)
        }
        logs.forEach { writer.tag(186).message(it) }
        metrics.forEach { writer.tag(194).message(it) }
        monitoredResources.forEach { writer.tag(202).message(it) }
        if (this.hasBilling()) {
            writer.tag(210).message(billing)
        }
        if (this.hasLogging()) {
            writer.tag(218).message(logging)
        }
        if (this.hasMonitoring()) {
            writer.tag(226).message(monitoring)
        }
        if (this.hasSystemParameters()) {
            writer.tag(234).message(systemParameters)
        }
        if (this.hasSourceInfo()) {
            // 298 = 37*8+2.
            writer.tag(298).message(sourceInfo)
        }
    }

    /**
     * Handles one field that the reader has reached, choosing the branch by field number alone;
     * the wire argument is not consulted. Singular fields are assigned through their setters, so a
     * repeated occurrence replaces the earlier value and the last one wins. Repeated fields append
     * one element per occurrence. Numbers not handled here, such as 7, return false and leave the
     * field to the caller.
     */
    @InternalProtoApi
    protected override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            20 -> {
                // Each nested message is read into a new mutable instance that replaces any
                // existing value rather than merging into it.
                configVersion = UInt32Value.newMutable().apply { readFrom(reader) }
            }
            1 -> {
                // Marks name present even when the encoded string is empty.
                name = reader.string()
            }
            33 -> {
                id = reader.string()
            }
            2 -> {
                title = reader.string()
            }
            22 -> {
                producerProjectId = reader.string()
            }
            3 -> {
                // Appends, so a message that repeats field 3 twice on the wire ends up with two
                // apis in the order they were read.
                apis += Api.newMutable().apply { readFrom(reader) }
            }
            4 -> {
                types += Type.newMutable().apply { readFrom(reader) }
            }
            5 -> {
                enums += Enum.newMutable().apply { readFrom(reader) }
            }
            6 -> {
                documentation = Documentation.newMutable().apply { readFrom(reader) }
            }
            8 -> {
                backend = Backend.newMutable().apply { readFrom(reader) }
            }
            9 -> {
                http = Http.newMutable().apply { readFrom(reader) }
            }
            10 -> {
                quota = Quota.newMutable().apply { readFrom(reader) }
            }
            11 -> {
                authentication = Authentication.newMutable().apply { readFrom(reader) }
            }
            12 -> {
                context = Context.newMutable().apply { readFrom(reader) }
            }
            15 -> {
                usage = Usage.newMutable().apply { readFrom(reader) }
            }
            18 -> {
                endpoints += Endpoint.newMutable().apply { readFrom(reader) }
            }
            21 -> {
                control = Control.newMutable().apply { readFrom(reader) }
            }
            23 -> {
                logs += LogDescriptor.newMutable().apply { readFrom(reader) }
            }
            24 -> {
                metrics += MetricDescriptor.newMutable().apply { readFrom(reader) }
            }
            25 -> {
                monitoredResources += MonitoredResourceDescriptor.newMutable().apply { readFrom(reader) }
            }
            26 -> {
                billing = Billing.newMutable().apply { readFrom(reader) }
            }
            27 -> {
                logging = Logging.newMutable().apply { readFrom(reader) }
            }
            28 -> {
                monitoring = Monitoring.newMutable().apply { readFrom(reader) }
            }
            29 -> {
                systemParameters = SystemParameters.newMutable().apply { readFrom(reader) }
            }
            37 -> {
                sourceInfo = SourceInfo.newMutable().apply { readFrom(reader) }
            }
            else -> return false
        }
        // Reached only for the listed field numbers, signalling that the field was consumed.
        return true
    }
}
