/*
 * Holds a mutable metric descriptor message and its nested metadata message in memory, and
 * converts them to and from the protobuf wire format. Each singular field pairs a backing value
 * with a private presence flag: the setter raises the flag, the getter returns the default while
 * the flag is down, and the has, clear, equals, hash and write paths all read the flag. A field
 * explicitly set to its default therefore still counts as present. Repeated fields have no flag
 * and count as present when non-empty. Generic access by field name or number goes through
 * when-tables to the same accessors, and merging and cloning serialize the source and then read it
 * back.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.LabelDescriptor
import com.daldario.sisyphus.api.LaunchStage
import com.daldario.sisyphus.api.MetricDescriptor
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Duration

/**
 * Mutable implementation of MetricDescriptor. It handles field numbers 1 to 8, 10, 12 and 13
 * itself, and every other number falls through to the extension helpers.
 */
@InternalProtoApi
internal class MetricDescriptorImpl() :
    AbstractMutableMessage<MetricDescriptor, MutableMetricDescriptor>(),
    MutableMetricDescriptor {
    /**
     * Presence flag for name. The getter checks this flag, not the string, so assigning "" still
     * makes hasName() true and causes the field to be written.
     */
    private var _hasName: Boolean = false

    override var name: String = ""
        get() = if (_hasName) field else ""
        set(value) {
            field = value
            // Raised even for the empty string, so assigning a default can be told apart from
            // never assigning.
            _hasName = true
        }

    /**
     * Presence flag for type, following the same pattern as name.
     */
    private var _hasType: Boolean = false

    override var type: String = ""
        get() = if (_hasType) field else ""
        set(value) {
            field = value
            _hasType = true
        }

    /**
     * Repeated field with no presence flag, so hasLabels is just non-emptiness. The list instance
     * is never replaced, only cleared and refilled, so a reference obtained through
     * getFieldInCurrent stays the live list.
     */
    override val labels: MutableList<LabelDescriptor> = ArrayList()

    private var _hasMetricKind: Boolean = false

    /**
     * While unset, each read builds a fresh MetricKind() instead of returning a shared default.
     */
    override var metricKind: MetricDescriptor.MetricKind = MetricDescriptor.MetricKind()
        get() = if (_hasMetricKind) field else MetricDescriptor.MetricKind()
        set(value) {
            field = value
            _hasMetricKind = true
        }

    private var _hasValueType: Boolean = false

    override var valueType: MetricDescriptor.ValueType = MetricDescriptor.ValueType()
        get() = if (_hasValueType) field else MetricDescriptor.ValueType()
        set(value) {
            field = value
            _hasValueType = true
        }

    private var _hasUnit: Boolean = false

    override var unit: String = ""
        get() = if (_hasUnit) field else ""
        set(value) {
            field = value
            _hasUnit = true
        }

    private var _hasDescription: Boolean = false

    override var description: String = ""
        get() = if (_hasDescription) field else ""
        set(value) {
            field = value
            _hasDescription = true
        }

    private var _hasDisplayName: Boolean = false

    override var displayName: String = ""
        get() = if (_hasDisplayName) field else ""
        set(value) {
            field = value
            _hasDisplayName = true
        }

    private var _hasMetadata: Boolean = false

    /**
     * Unlike the non-null singular fields, assigning null stores null but leaves the flag as it
     * was. Only a non-null value marks presence, and only clearMetadata removes it.
     */
    override var metadata: MetricDescriptor.MetricDescriptorMetadata? = null
        get() = if (_hasMetadata) field else null
        set(value) {
            field = value
            if (value != null) {
                _hasMetadata = true
            }
        }

    private var _hasLaunchStage: Boolean = false

    /**
     * Same pattern as metricKind: while unset, the getter builds a new default LaunchStage on
     * every read.
     */
    override var launchStage: LaunchStage = LaunchStage()
        get() = if (_hasLaunchStage) field else LaunchStage()
        set(value) {
            field = value
            _hasLaunchStage = true
        }

    /**
     * Repeated field with no presence flag, like labels.
     */
    override val monitoredResourceTypes: MutableList<String> = ArrayList()

    /**
     * Refers to the MetricDescriptor companion object as this message's support object.
     */
    override fun support(): MessageSupport<MetricDescriptor, MutableMetricDescriptor> = MetricDescriptor

    override fun hasName(): Boolean = _hasName

    /**
     * Returns the prior value, or null when nothing was set, so callers can tell unset apart from
     * set to the empty string.
     */
    override fun clearName(): String? {
        if (!_hasName) {
            return null
        }
        val oldName = name
        name = ""
        // Must come after the assignment above, because that setter raised the flag again.
        // Reversing the two lines would leave the field marked present.
        _hasName = false
        return oldName
    }

    override fun hasType(): Boolean = _hasType

    /**
     * Same contract as clearName: the old value if set, otherwise null.
     */
    override fun clearType(): String? {
        if (!_hasType) {
            return null
        }
        val oldType = type
        type = ""
        _hasType = false
        return oldType
    }

    override fun hasLabels(): Boolean = labels.isNotEmpty()

    /**
     * Copies the list before clearing it, so the returned list keeps the old elements while
     * labels, the same instance, becomes empty. Never returns null; for an empty list it returns
     * an empty copy.
     */
    override fun clearLabels(): MutableList<LabelDescriptor> {
        val list = labels.toMutableList()
        labels.clear()
        return list
    }

    override fun hasMetricKind(): Boolean = _hasMetricKind

    /**
     * Returns the value the getter gave before the reset, or null when unset. The flag is lowered
     * after the assignment for the same reason as in clearName.
     */
    override fun clearMetricKind(): MetricDescriptor.MetricKind? {
        if (!_hasMetricKind) {
            return null
        }
        val oldMetricKind = metricKind
        metricKind = MetricDescriptor.MetricKind()
        _hasMetricKind = false
        return oldMetricKind
    }

    override fun hasValueType(): Boolean = _hasValueType

    /**
     * Same contract and ordering as clearMetricKind.
     */
    override fun clearValueType(): MetricDescriptor.ValueType? {
        if (!_hasValueType) {
            return null
        }
        val oldValueType = valueType
        valueType = MetricDescriptor.ValueType()
        _hasValueType = false
        return oldValueType
    }

    override fun hasUnit(): Boolean = _hasUnit

    /**
     * Same contract and ordering as clearName.
     */
    override fun clearUnit(): String? {
        if (!_hasUnit) {
            return null
        }
        val oldUnit = unit
        unit = ""
        _hasUnit = false
        return oldUnit
    }

    override fun hasDescription(): Boolean = _hasDescription

    override fun clearDescription(): String? {
        if (!_hasDescription) {
            return null
        }
        val oldDescription = description
        description = ""
        _hasDescription = false
        return oldDescription
    }

    override fun hasDisplayName(): Boolean = _hasDisplayName

    override fun clearDisplayName(): String? {
        if (!_hasDisplayName) {
            return null
        }
        val oldDisplayName = displayName
        displayName = ""
        _hasDisplayName = false
        return oldDisplayName
    }

    override fun hasMetadata(): Boolean = _hasMetadata

    /**
     * Same contract as the other singular clear methods.
     */
    override fun clearMetadata(): MetricDescriptor.MetricDescriptorMetadata? {
        if (!_hasMetadata) {
            return null
        }
        val oldMetadata = metadata
        metadata = null
        // This explicit reset is what makes hasMetadata() false. Assigning null on the line above
        // does not lower the flag.
        _hasMetadata = false
        return oldMetadata
    }

    override fun hasLaunchStage(): Boolean = _hasLaunchStage

    override fun clearLaunchStage(): LaunchStage? {
        if (!_hasLaunchStage) {
            return null
        }
        val oldLaunchStage = launchStage
        launchStage = LaunchStage()
        _hasLaunchStage = false
        return oldLaunchStage
    }

    override fun hasMonitoredResourceTypes(): Boolean = monitoredResourceTypes.isNotEmpty()

    /**
     * Same behaviour as clearLabels: returns a copy of the old strings and empties the same list
     * instance.
     */
    override fun clearMonitoredResourceTypes(): MutableList<String> {
        val list = monitoredResourceTypes.toMutableList()
        monitoredResourceTypes.clear()
        return list
    }

    /**
     * Merge rules: a null other is a no-op. other is read back from its wire form, so singular
     * fields are overwritten only when other has them set, and unset fields in other never erase
     * values here. Labels and monitored resource types are appended; extensions and unknown fields
     * come along.
     */
    override fun mergeWith(other: MetricDescriptor?) {
        // A null argument returns at once, leaving this message untouched.
        other ?: return
        val bytes = other.toProto()
        // The byte count of the serialized form is passed along with a reader over those same
        // bytes.
        readFrom(Reader(bytes.inputStream()), bytes.size)
    }

    /**
     * The copy is built by merging into an empty instance, so only set fields are carried over and
     * the presence flags match. Lists and nested messages are decoded anew.
     */
    @InternalProtoApi
    override fun cloneMutable(): MutableMetricDescriptor {
        val result = MetricDescriptorImpl()
        result.mergeWith(this)
        return result
    }

    /**
     * Resets every declared field.
     */
    override fun clear() {
        // Each call is independent, so their order does not matter.
        clearName()
        clearType()
        clearLabels()
        clearMetricKind()
        clearValueType()
        clearUnit()
        clearDescription()
        clearDisplayName()
        clearMetadata()
        clearLaunchStage()
        clearMonitoredResourceTypes()
    }

    /**
     * Accepts both the snake_case and camelCase spelling of multi-word fields. Single-word fields
     * have one spelling. Returns whatever the matching clear method returns: the old value or null
     * for singular fields, and a copy of the old list for repeated ones.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "metric_kind", "metricKind" -> clearMetricKind()
            "description" -> clearDescription()
            "labels" -> clearLabels()
            "valueType", "value_type" -> clearValueType()
            "metadata" -> clearMetadata()
            "launchStage", "launch_stage" -> clearLaunchStage()
            "name" -> clearName()
            "type" -> clearType()
            "unit" -> clearUnit()
            "display_name", "displayName" -> clearDisplayName()
            "monitored_resource_types", "monitoredResourceTypes" -> clearMonitoredResourceTypes()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Numbers are the wire field numbers used by writeFields and readField. 9 and 11 are not
     * declared here, so they go to the extension lookup like any other unknown number.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearName()
            2 -> clearLabels()
            3 -> clearMetricKind()
            4 -> clearValueType()
            5 -> clearUnit()
            6 -> clearDescription()
            7 -> clearDisplayName()
            8 -> clearType()
            10 -> clearMetadata()
            12 -> clearLaunchStage()
            13 -> clearMonitoredResourceTypes()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The result is cast unchecked to T. Because of erasure, a mismatched T fails where the caller
     * uses the value, not here. Unset singular fields yield their defaults, or null for metadata;
     * use hasFieldInCurrent to tell them apart. Repeated fields return the live list itself.
     */
    override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
        "metric_kind", "metricKind" -> metricKind
        "description" -> description
        "labels" -> labels
        "valueType", "value_type" -> valueType
        "metadata" -> metadata
        "launchStage", "launch_stage" -> launchStage
        "name" -> name
        "type" -> type
        "unit" -> unit
        "display_name", "displayName" -> displayName
        "monitored_resource_types", "monitoredResourceTypes" -> monitoredResourceTypes
        else -> getFieldInExtensions<T>(fieldName)
    } as T

    /**
     * Same mapping as the name-based lookup, keyed by wire field number.
     */
    override fun <T> getFieldInCurrent(fieldNumber: Int): T = when (fieldNumber) {
        1 -> name
        2 -> labels
        3 -> metricKind
        4 -> valueType
        5 -> unit
        6 -> description
        7 -> displayName
        8 -> type
        10 -> metadata
        12 -> launchStage
        13 -> monitoredResourceTypes
        else -> getFieldInExtensions<T>(fieldNumber)
    } as T

    /**
     * Singular fields go through their setters, so the presence flag is raised. A value of the
     * wrong class throws ClassCastException at the cast. Repeated fields are replaced in place,
     * keeping the list's identity. For metadata, null leaves presence unchanged, as its setter
     * does.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "metric_kind", "metricKind" -> metricKind = value as MetricDescriptor.MetricKind
            "description" -> description = value as String
            "labels" -> {
                // Cleared first so the call replaces the contents rather than appending to them.
                labels.clear()
                labels.addAll(value as List<LabelDescriptor>)
            }
            "valueType", "value_type" -> valueType = value as MetricDescriptor.ValueType
            "metadata" -> metadata = value as MetricDescriptor.MetricDescriptorMetadata?
            "launchStage", "launch_stage" -> launchStage = value as LaunchStage
            "name" -> name = value as String
            "type" -> type = value as String
            "unit" -> unit = value as String
            "display_name", "displayName" -> displayName = value as String
            "monitored_resource_types", "monitoredResourceTypes" -> {
                // Same replace-in-place step as for labels.
                monitoredResourceTypes.clear()
                monitoredResourceTypes.addAll(value as Collection<String>)
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    /**
     * Same behaviour as the name-based setter, keyed by wire field number.
     */
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> name = value as String
            2 -> {
                // Cleared before addAll so the list ends up holding exactly the given elements.
                labels.clear()
                labels.addAll(value as List<LabelDescriptor>)
            }
            3 -> metricKind = value as MetricDescriptor.MetricKind
            4 -> valueType = value as MetricDescriptor.ValueType
            5 -> unit = value as String
            6 -> description = value as String
            7 -> displayName = value as String
            8 -> type = value as String
            10 -> metadata = value as MetricDescriptor.MetricDescriptorMetadata?
            12 -> launchStage = value as LaunchStage
            13 -> {
                monitoredResourceTypes.clear()
                monitoredResourceTypes.addAll(value as Collection<String>)
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    /**
     * Singular fields report their flags; repeated fields report non-emptiness.
     */
    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "metric_kind", "metricKind" -> hasMetricKind()
            "description" -> hasDescription()
            "labels" -> hasLabels()
            "valueType", "value_type" -> hasValueType()
            "metadata" -> hasMetadata()
            "launchStage", "launch_stage" -> hasLaunchStage()
            "name" -> hasName()
            "type" -> hasType()
            "unit" -> hasUnit()
            "display_name", "displayName" -> hasDisplayName()
            "monitored_resource_types", "monitoredResourceTypes" -> hasMonitoredResourceTypes()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    /**
     * Same mapping keyed by field number; undeclared numbers, including 9 and 11, are looked up
     * among the extensions.
     */
    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasName()
            2 -> hasLabels()
            3 -> hasMetricKind()
            4 -> hasValueType()
            5 -> hasUnit()
            6 -> hasDescription()
            7 -> hasDisplayName()
            8 -> hasType()
            10 -> hasMetadata()
            12 -> hasLaunchStage()
            13 -> hasMonitoredResourceTypes()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares presence first, and values only when both sides have the field. Two unset fields
     * are equal whatever their backing values, while a field set to its default differs from one
     * left unset. Lists are compared with contentEquals. Extensions and unknown fields are not
     * compared in this method.
     */
    override fun equalsMessage(other: MetricDescriptor): Boolean {
        if (hasName() != other.hasName()) {
            return false
        }
        if (hasName() && name != other.name) {
            return false
        }
        if (hasType() != other.hasType()) {
            return false
        }
        if (hasType() && type != other.type) {
            return false
        }
        if (!labels.contentEquals(other.labels)) {
            return false
        }
        if (hasMetricKind() != other.hasMetricKind()) {
            return false
        }
        if (hasMetricKind() && metricKind != other.metricKind) {
            return false
        }
        if (hasValueType() != other.hasValueType()) {
            return false
        }
        if (hasValueType() && valueType != other.valueType) {
            return false
        }
        if (hasUnit() != other.hasUnit()) {
            return false
        }
        if (hasUnit() && unit != other.unit) {
            return false
        }
        if (hasDescription() != other.hasDescription()) {
            return false
        }
        if (hasDescription() && description != other.description) {
            return false
        }
        if (hasDisplayName() != other.hasDisplayName()) {
            return false
        }
        if (hasDisplayName() && displayName != other.displayName) {
            return false
        }
        if (hasMetadata() != other.hasMetadata()) {
            return false
        }
        if (hasMetadata() && metadata != other.metadata) {
            return false
        }
        if (hasLaunchStage() != other.hasLaunchStage()) {
            return false
        }
        if (hasLaunchStage() && launchStage != other.launchStage) {
            return false
        }
        if (!monitoredResourceTypes.contentEquals(other.monitoredResourceTypes)) {
            return false
        }
        return true
    }

    override fun computeHashCode(): Int {
        // Starts from the class's hash. For each present singular field, and for each list
        // element, it mixes in the field number with factor 37 and then the value hash with factor
        // 31; Int arithmetic wraps on overflow. For example, with only name set to a string whose
        // hash is h and class hash c, the result is (c*37 + 1)*31 + h. Only present fields
        // contribute, matching equalsMessage.
        var result: Int = this::class.java.hashCode()
        if (hasName()) {
            result = result * 37 + 1
            result = result * 31 + name.hashCode()
        }
        if (hasType()) {
            result = result * 37 + 8
            result = result * 31 + type.hashCode()
        }
        // Each element adds its own field-number step, so both the count and the order of labels
        // affect the hash.
        labels.forEach {
            result = result * 37 + 2
            result = result * 31 + it.hashCode()
        }
        if (hasMetricKind()) {
            result = result * 37 + 3
            result = result * 31 + metricKind.hashCode()
        }
        if (hasValueType()) {
            result = result * 37 + 4
            result = result * 31 + valueType.hashCode()
        }
        if (hasUnit()) {
            result = result * 37 + 5
            result = result * 31 + unit.hashCode()
        }
        if (hasDescription()) {
            result = result * 37 + 6
            result = result * 31 + description.hashCode()
        }
        if (hasDisplayName()) {
            result = result * 37 + 7
            result = result * 31 + displayName.hashCode()
        }
        if (hasMetadata()) {
            result = result * 37 + 10
            // After a non-null assignment followed by a null one, metadata can be null while the
            // flag is up. That case contributes 0.
            result = result * 31 + (metadata?.hashCode() ?: 0)
        }
        if (hasLaunchStage()) {
            result = result * 37 + 12
            result = result * 31 + launchStage.hashCode()
        }
        // Each string adds its own step, as the labels do.
        monitoredResourceTypes.forEach {
            result = result * 37 + 13
            result = result * 31 + it.hashCode()
        }
        return result
    }

    /**
     * Each tag is the field number shifted left by three, or-ed with the wire type: 0 for the
     * int32 enum numbers, 2 for strings and nested messages. For example, name is field 1, so 1
     * shl 3 or 2 = 10, and metricKind is field 3, so 3 shl 3 or 0 = 24. Fields go out in ascending
     * field-number order. An unset field costs no bytes, but one set to its default is still
     * written.
     */
    override fun writeFields(writer: Writer) {
        if (hasName()) {
            writer.tag(10).string(name)
        }
        labels.forEach {
            // Each label becomes its own field-2 record (2 shl 3 or 2 = 18) holding the nested
            // message, so an empty list writes nothing.
            writer.tag(18).message(it)
        }
        if (hasMetricKind()) {
            // Enum-valued fields are written by their number only.
            writer.tag(24).int32(metricKind.number)
        }
        if (hasValueType()) {
            // Tag 32 is field 4 with wire type 0 (4 shl 3 or 0).
            writer.tag(32).int32(valueType.number)
        }
        if (hasUnit()) {
            // Tags 42, 50 and 58 below are fields 5, 6 and 7 with wire type 2.
            writer.tag(42).string(unit)
        }
        if (hasDescription()) {
            writer.tag(50).string(description)
        }
        if (hasDisplayName()) {
            writer.tag(58).string(displayName)
        }
        if (hasType()) {
            // type is field 8: 8 shl 3 or 2 = 66.
            writer.tag(66).string(type)
        }
        if (hasMetadata()) {
            // Tag 82 is field 10 with wire type 2 (10 shl 3 or 2), carrying the nested metadata
            // message.
            writer.tag(82).message(metadata)
        }
        if (hasLaunchStage()) {
            // Tag 96 is field 12 with wire type 0 (12 shl 3 or 0).
            writer.tag(96).int32(launchStage.number)
        }
        // Tag 106 is field 13, one length-delimited string per element.
        monitoredResourceTypes.forEach {
            writer.tag(106).string(it)
        }
    }

    /**
     * Per-field decoding hook. It returns true once it has read the value of a declared field, and
     * false for any other number, leaving that field to the caller. Each case decides how to read
     * by field number alone. Singular fields are assigned through their setters, so decoding
     * raises presence flags, and a repeated occurrence of a singular field overwrites the earlier
     * one.
     */
    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> {
                name = reader.string()
                return true
            }
            2 -> {
                // A fresh mutable label is decoded from the reader and appended. Each occurrence
                // of field 2 adds one element, so merging appends to any existing labels.
                val value = LabelDescriptor.newMutable()
                value.readFrom(reader)
                labels += value
                return true
            }
            3 -> {
                // The raw int32 is wrapped in the enum type; the setter marks the field present
                // even if the number is zero.
                metricKind = MetricDescriptor.MetricKind(reader.int32())
                return true
            }
            4 -> {
                valueType = MetricDescriptor.ValueType(reader.int32())
                return true
            }
            5 -> {
                unit = reader.string()
                return true
            }
            6 -> {
                description = reader.string()
                return true
            }
            7 -> {
                displayName = reader.string()
                return true
            }
            8 -> {
                type = reader.string()
                return true
            }
            10 -> {
                // A fresh metadata message replaces any existing one, so a second occurrence of
                // field 10 overrides the first instead of merging into it.
                val value = MetricDescriptor.MetricDescriptorMetadata.newMutable()
                value.readFrom(reader)
                metadata = value
                return true
            }
            12 -> {
                launchStage = LaunchStage(reader.int32())
                return true
            }
            13 -> {
                // Each occurrence of field 13 appends one string.
                monitoredResourceTypes += reader.string()
                return true
            }
            else -> {
                // An undeclared number is not consumed here.
                return false
            }
        }
    }

    /**
     * Mutable implementation of the metadata message. It has three singular fields: launch stage
     * as field 1 (an enum) and two Duration fields, 2 and 3. It repeats the outer class's
     * presence-flag pattern, and the Duration fields, like metadata above, raise their flags only
     * on a non-null assignment.
     */
    internal class MetricDescriptorMetadataImpl() :
        AbstractMutableMessage<MetricDescriptor.MetricDescriptorMetadata, MutableMetricDescriptor.MutableMetricDescriptorMetadata>(),
        MutableMetricDescriptor.MutableMetricDescriptorMetadata {
        private var _hasLaunchStage: Boolean = false

        override var launchStage: LaunchStage = LaunchStage()
            get() = if (_hasLaunchStage) field else LaunchStage()
            set(value) {
                field = value
                _hasLaunchStage = true
            }

        private var _hasSamplePeriod: Boolean = false

        /**
         * Assigning null stores null but keeps the flag, so only clearSamplePeriod makes
         * hasSamplePeriod() false.
         */
        override var samplePeriod: Duration? = null
            get() = if (_hasSamplePeriod) field else null
            set(value) {
                field = value
                if (value != null) {
                    _hasSamplePeriod = true
                }
            }

        private var _hasIngestDelay: Boolean = false

        /**
         * Same null handling as samplePeriod.
         */
        override var ingestDelay: Duration? = null
            get() = if (_hasIngestDelay) field else null
            set(value) {
                field = value
                if (value != null) {
                    _hasIngestDelay = true
                }
            }

        override fun hasLaunchStage(): Boolean = _hasLaunchStage

        /**
         * Returns the old stage or null; the flag is lowered after the assignment because the
         * setter raised it.
         */
        override fun clearLaunchStage(): LaunchStage? {
            if (!_hasLaunchStage) {
                return null
            }
            val oldLaunchStage = launchStage
            launchStage = LaunchStage()
            _hasLaunchStage = false
            return oldLaunchStage
        }

        override fun hasSamplePeriod(): Boolean = _hasSamplePeriod

        override fun clearSamplePeriod(): Duration? {
            if (!_hasSamplePeriod) {
                return null
            }
            val oldSamplePeriod = samplePeriod
            samplePeriod = null
            // Needed because the null assignment above does not lower the flag.
            _hasSamplePeriod = false
            return oldSamplePeriod
        }

        override fun hasIngestDelay(): Boolean = _hasIngestDelay

        override fun clearIngestDelay(): Duration? {
            if (!_hasIngestDelay) {
                return null
            }
            val oldIngestDelay = ingestDelay
            ingestDelay = null
            // Needed for the same reason as in clearSamplePeriod.
            _hasIngestDelay = false
            return oldIngestDelay
        }

        override fun support(): MessageSupport<MetricDescriptor.MetricDescriptorMetadata, MutableMetricDescriptor.MutableMetricDescriptorMetadata> =
            MetricDescriptor.MetricDescriptorMetadata

        /**
         * Same approach as the outer mergeWith: serialize other, then read it back here. A null
         * argument is a no-op.
         */
        override fun mergeWith(other: MetricDescriptor.MetricDescriptorMetadata?) {
            other ?: return
            val bytes = other.toProto()
            readFrom(Reader(bytes.inputStream()), bytes.size)
        }

        @InternalProtoApi
        override fun cloneMutable(): MutableMetricDescriptor.MutableMetricDescriptorMetadata {
            // Built by merging into an empty instance, so only set fields and their flags carry
            // over.
            val result = MetricDescriptorMetadataImpl()
            result.mergeWith(this)
            return result
        }

        /**
         * Clears all three fields; extensions are not touched by this method.
         */
        override fun clear() {
            clearLaunchStage()
            clearSamplePeriod()
            clearIngestDelay()
        }

        /**
         * Accepts both spellings of each field name; unknown names go to the extension helpers.
         */
        override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName) {
                "launchStage", "launch_stage" -> clearLaunchStage()
                "samplePeriod", "sample_period" -> clearSamplePeriod()
                "ingest_delay", "ingestDelay" -> clearIngestDelay()
                else -> clearFieldInExtensions(fieldName)
            }
        }

        /**
         * Returns the old value or null, as the individual clear methods do.
         */
        override fun clearFieldInCurrent(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                1 -> clearLaunchStage()
                2 -> clearSamplePeriod()
                3 -> clearIngestDelay()
                else -> clearFieldInExtensions(fieldNumber)
            }
        }

        /**
         * Unchecked cast to T; unset Duration fields yield null, and an unset launch stage yields
         * a new default.
         */
        override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
            "launchStage", "launch_stage" -> launchStage
            "samplePeriod", "sample_period" -> samplePeriod
            "ingest_delay", "ingestDelay" -> ingestDelay
            else -> getFieldInExtensions<T>(fieldName)
        } as T

        override fun <T> getFieldInCurrent(fieldNumber: Int): T = when (fieldNumber) {
            1 -> launchStage
            2 -> samplePeriod
            3 -> ingestDelay
            else -> getFieldInExtensions<T>(fieldNumber)
        } as T



        /**
         * Values go through the setters, so null for a Duration field leaves its presence as it
         * was.
         */
        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName) {
                "launchStage", "launch_stage" -> launchStage = value as LaunchStage
                "samplePeriod", "sample_period" -> samplePeriod = value as Duration?
                "ingest_delay", "ingestDelay" -> ingestDelay = value as Duration?
                else -> setFieldInExtensions(fieldName, value)
            }
        }

        /**
         * Same behaviour keyed by field number.
         */
        override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                1 -> launchStage = value as LaunchStage
                2 -> samplePeriod = value as Duration?
                3 -> ingestDelay = value as Duration?
                else -> setFieldInExtensions(fieldNumber, value)
            }
        }

        override fun hasFieldInCurrent(fieldName: String): Boolean {
            return when (fieldName) {
                "launchStage", "launch_stage" -> hasLaunchStage()
                "samplePeriod", "sample_period" -> hasSamplePeriod()
                "ingest_delay", "ingestDelay" -> hasIngestDelay()
                else -> hasFieldInExtensions(fieldName)
            }
        }

        /**
         * Each case reports the matching presence flag; other numbers go to the extensions.
         */
        override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
            return when (fieldNumber) {
                1 -> hasLaunchStage()
                2 -> hasSamplePeriod()
                3 -> hasIngestDelay()
                else -> hasFieldInExtensions(fieldNumber)
            }
        }

        /**
         * Same rule as the outer equalsMessage: presence must match, and values are compared only
         * when both sides have them.
         */
        override fun equalsMessage(other: MetricDescriptor.MetricDescriptorMetadata): Boolean {
            if (hasLaunchStage() != other.hasLaunchStage()) {
                return false
            }
            if (hasLaunchStage() && launchStage != other.launchStage) {
                return false
            }
            if (hasSamplePeriod() != other.hasSamplePeriod()) {
                return false
            }
            if (hasSamplePeriod() && samplePeriod != other.samplePeriod) {
                return false
            }
            if (hasIngestDelay() != other.hasIngestDelay()) {
                return false
            }
            if (hasIngestDelay() && ingestDelay != other.ingestDelay) {
                return false
            }
            return true
        }

        /**
         * Same mixing scheme as the outer class. For example, with only launchStage set the result
         * is (c*37 + 1)*31 + launchStage.hashCode(), where c is the class hash.
         */
        override fun computeHashCode(): Int {
            var result: Int = this::class.java.hashCode()
            if (hasLaunchStage()) {
                result = result * 37 + 1
                result = result * 31 + launchStage.hashCode()
            }
            if (hasSamplePeriod()) {
                result = result * 37 + 2
                result = result * 31 + (samplePeriod?.hashCode() ?: 0)
            }
            if (hasIngestDelay()) {
                result = result * 37 + 3
                result = result * 31 + (ingestDelay?.hashCode() ?: 0)
            }
            return result
        }

        /**
         * Tag 8 is field 1 with wire type 0. Tags 18 and 26 are fields 2 and 3 with wire type 2,
         * each carrying a nested Duration message.
         */
        override fun writeFields(writer: Writer) {
            if (hasLaunchStage()) {
                writer.tag(8).int32(launchStage.number)
            }
            if (hasSamplePeriod()) {
                writer.tag(18).message(samplePeriod)
            }
            if (hasIngestDelay()) {
                writer.tag(26).message(ingestDelay)
            }
        }

        /**
         * Same contract as the outer readField. Each Duration is decoded into a fresh instance
         * that replaces any earlier value.
         */
        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            when (field) {
                1 -> {
                    launchStage = LaunchStage(reader.int32())
                    return true
                }
                2 -> {
                    // A new mutable Duration is filled from the reader before assignment, so the
                    // field never shares an instance with earlier data.
                    val value = Duration.newMutable()
                    value.readFrom(reader)
                    samplePeriod = value
                    return true
                }
                3 -> {
                    val value = Duration.newMutable()
                    value.readFrom(reader)
                    ingestDelay = value
                    return true
                }
                else -> {
                    // Undeclared numbers are left to the caller.
                    return false
                }
            }
        }
    }
}
