/*
 * Holds the mutable form of MessageOptions: five boolean options with presence flags, an optional
 * FeatureSet message and a repeated list of UninterpretedOption. Field numbers are sparse (1, 2,
 * 3, 7, 11, 12 and 999), and the dispatch methods, the hash, writeFields and readField must all
 * use that same numbering; other numbers go to extension storage or are reported back as unread.
 * Cloning and merging reuse the wire codec by serializing the source and parsing the bytes into
 * this instance. Equality and hashing consider only present fields.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.FeatureSet
import com.daldario.sisyphus.protobuf.primitives.MessageOptions
import com.daldario.sisyphus.protobuf.primitives.UninterpretedOption

/**
 * Mutable MessageOptions. Scalar fields keep a presence flag beside the value, so a field set to
 * its default still counts as present; message fields are present when non-null, repeated fields
 * when non-empty.
 */
@InternalProtoApi
internal class MessageOptionsImpl :
    AbstractMutableMessage<MessageOptions, MutableMessageOptions>(),
    MutableMessageOptions {
    /**
     * Reads as false until assigned. Assigning false still sets the presence flag, so an explicit
     * false is written out and compared as present.
     */
    override var messageSetWireFormat: Boolean = false
        get() = if (_hasMessageSetWireFormat) {
            field
        } else {
            false
        }
        set(value) {
            field = value
            _hasMessageSetWireFormat = true
        }
    private var _hasMessageSetWireFormat = false
    override fun hasMessageSetWireFormat(): Boolean {
        return _hasMessageSetWireFormat
    }
    /**
     * Returns the old value, or null when unset. The flag is cleared only after the assignment,
     * because the setter would otherwise leave it true.
     */
    override fun clearMessageSetWireFormat(): Boolean? {
        if (!hasMessageSetWireFormat()) {
            return null
        }
        return messageSetWireFormat.also {
            messageSetWireFormat = false
            _hasMessageSetWireFormat = false
        }
    }

    override var noStandardDescriptorAccessor: Boolean = false
        get() = if (_hasNoStandardDescriptorAccessor) {
            field
        } else {
            false
        }
        set(value) {
            field = value
            _hasNoStandardDescriptorAccessor = true
        }
    private var _hasNoStandardDescriptorAccessor = false
    override fun hasNoStandardDescriptorAccessor(): Boolean {
        return _hasNoStandardDescriptorAccessor
    }
    override fun clearNoStandardDescriptorAccessor(): Boolean? {
        if (!hasNoStandardDescriptorAccessor()) {
            return null
        }
        return noStandardDescriptorAccessor.also {
            noStandardDescriptorAccessor = false
            _hasNoStandardDescriptorAccessor = false
        }
    }

    override var deprecated: Boolean = false
        get() = if (_hasDeprecated) {
            field
        } else {
            false
        }
        set(value) {
            field = value
            _hasDeprecated = true
        }
    private var _hasDeprecated = false
    override fun hasDeprecated(): Boolean {
        return _hasDeprecated
    }
    override fun clearDeprecated(): Boolean? {
        if (!hasDeprecated()) {
            return null
        }
        return deprecated.also {
            deprecated = false
            _hasDeprecated = false
        }
    }

    override var mapEntry: Boolean = false
        get() = if (_hasMapEntry) {
            field
        } else {
            false
        }
        set(value) {
            field = value
            _hasMapEntry = true
        }
    private var _hasMapEntry = false
    override fun hasMapEntry(): Boolean {
        return _hasMapEntry
    }
    override fun clearMapEntry(): Boolean? {
        if (!hasMapEntry()) {
            return null
        }
        return mapEntry.also {
            mapEntry = false
            _hasMapEntry = false
        }
    }

    @Deprecated(message = "deprecatedLegacyJsonFieldConflicts has been marked as deprecated")
    override var deprecatedLegacyJsonFieldConflicts: Boolean = false
        get() = if (_hasDeprecatedLegacyJsonFieldConflicts) {
            field
        } else {
            false
        }
        set(value) {
            field = value
            _hasDeprecatedLegacyJsonFieldConflicts = true
        }
    private var _hasDeprecatedLegacyJsonFieldConflicts = false
    override fun hasDeprecatedLegacyJsonFieldConflicts(): Boolean {
        return _hasDeprecatedLegacyJsonFieldConflicts
    }
    override fun clearDeprecatedLegacyJsonFieldConflicts(): Boolean? {
        if (!hasDeprecatedLegacyJsonFieldConflicts()) {
            return null
        }
        return deprecatedLegacyJsonFieldConflicts.also {
            deprecatedLegacyJsonFieldConflicts = false
            _hasDeprecatedLegacyJsonFieldConflicts = false
        }
    }

    /**
     * Presence means non-null; there is no separate flag, so assigning null has the same effect as
     * clearing.
     */
    override var features: FeatureSet? = null
    override fun hasFeatures(): Boolean {
        return features != null
    }
    /**
     * Returns the previous FeatureSet, or null when none was set, and then drops the reference.
     */
    override fun clearFeatures(): FeatureSet? {
        if (!hasFeatures()) {
            return null
        }
        return features.also {
            features = null
        }
    }

    /**
     * Repeated field 999. This list instance stays the same for the object's lifetime and is only
     * cleared and refilled.
     */
    override val uninterpretedOption: MutableList<UninterpretedOption> = mutableListOf()
    override fun hasUninterpretedOption(): Boolean {
        return uninterpretedOption.isNotEmpty()
    }
    /**
     * Returns a copy of the list taken before it is emptied, so the result is unaffected by the
     * clear.
     */
    override fun clearUninterpretedOption(): List<UninterpretedOption> {
        return uninterpretedOption.toList().also {
            uninterpretedOption.clear()
        }
    }

    override fun support(): MessageSupport<MessageOptions, MutableMessageOptions> {
        return MessageOptions.Companion
    }

    /**
     * Parses other's bytes into this object. Booleans present in other overwrite ours, and other's
     * uninterpreted options are appended. A FeatureSet in other replaces ours as a whole, because
     * readField assigns a newly parsed one.
     */
    override fun mergeWith(other: MessageOptions?) {
        if (other == null) return
        val bytes = other.toProto()
        readFrom(Reader(bytes.inputStream()), bytes.size)
    }

    /**
     * Builds an empty instance and merges this one into it, so the copy gets its own list and its
     * own re-parsed features.
     */
    @InternalProtoApi
    override fun cloneMutable(): MutableMessageOptions {
        return MessageOptionsImpl().apply {
            mergeWith(this@MessageOptionsImpl)
        }
    }

    /**
     * Clears each field through its own clear method; extension fields are not touched here.
     */
    override fun clear() {
        clearMessageSetWireFormat()
        clearNoStandardDescriptorAccessor()
        clearDeprecated()
        clearMapEntry()
        clearDeprecatedLegacyJsonFieldConflicts()
        clearFeatures()
        clearUninterpretedOption()
    }

    /**
     * Each multi-word field accepts both its proto name and its Kotlin property name; deprecated
     * needs only one entry because the two forms are the same.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "message_set_wire_format", "messageSetWireFormat" -> clearMessageSetWireFormat()
            "no_standard_descriptor_accessor", "noStandardDescriptorAccessor" -> clearNoStandardDescriptorAccessor()
            "deprecated" -> clearDeprecated()
            "map_entry", "mapEntry" -> clearMapEntry()
            "deprecated_legacy_json_field_conflicts", "deprecatedLegacyJsonFieldConflicts" -> clearDeprecatedLegacyJsonFieldConflicts()
            "features" -> clearFeatures()
            "uninterpreted_option", "uninterpretedOption" -> clearUninterpretedOption()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Numbers this message does not define, such as 4, go to the extension lookup instead of
     * failing.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearMessageSetWireFormat()
            2 -> clearNoStandardDescriptorAccessor()
            3 -> clearDeprecated()
            7 -> clearMapEntry()
            11 -> clearDeprecatedLegacyJsonFieldConflicts()
            12 -> clearFeatures()
            999 -> clearUninterpretedOption()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return (
            when (fieldName) {
                "message_set_wire_format", "messageSetWireFormat" -> this.messageSetWireFormat
                "no_standard_descriptor_accessor", "noStandardDescriptorAccessor" -> this.noStandardDescriptorAccessor
                "deprecated" -> this.deprecated
                "map_entry", "mapEntry" -> this.mapEntry
                "deprecated_legacy_json_field_conflicts", "deprecatedLegacyJsonFieldConflicts" -> this.deprecatedLegacyJsonFieldConflicts
                "features" -> this.features
                "uninterpreted_option", "uninterpretedOption" -> this.uninterpretedOption
                else -> getFieldInExtensions(fieldName)
            }
            ) as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return (
            when (fieldNumber) {
                1 -> this.messageSetWireFormat
                2 -> this.noStandardDescriptorAccessor
                3 -> this.deprecated
                7 -> this.mapEntry
                11 -> this.deprecatedLegacyJsonFieldConflicts
                12 -> this.features
                999 -> this.uninterpretedOption
                else -> getFieldInExtensions(fieldNumber)
            }
            ) as T
    }

    /**
     * Each typed cast throws ClassCastException when the value is of the wrong kind. The features
     * case accepts null, which makes hasFeatures false.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "message_set_wire_format", "messageSetWireFormat" -> this.messageSetWireFormat = value as Boolean
            "no_standard_descriptor_accessor", "noStandardDescriptorAccessor" -> this.noStandardDescriptorAccessor = value as Boolean
            "deprecated" -> this.deprecated = value as Boolean
            "map_entry", "mapEntry" -> this.mapEntry = value as Boolean
            "deprecated_legacy_json_field_conflicts", "deprecatedLegacyJsonFieldConflicts" -> this.deprecatedLegacyJsonFieldConflicts = value as Boolean
            "features" -> this.features = value as FeatureSet?
            "uninterpreted_option", "uninterpretedOption" -> {
                this.uninterpretedOption.clear()
                this.uninterpretedOption.addAll(value as Collection<UninterpretedOption>)
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.messageSetWireFormat = value as Boolean
            2 -> this.noStandardDescriptorAccessor = value as Boolean
            3 -> this.deprecated = value as Boolean
            7 -> this.mapEntry = value as Boolean
            11 -> this.deprecatedLegacyJsonFieldConflicts = value as Boolean
            12 -> this.features = value as FeatureSet?
            999 -> {
                this.uninterpretedOption.clear()
                this.uninterpretedOption.addAll(value as Collection<UninterpretedOption>)
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "message_set_wire_format", "messageSetWireFormat" -> hasMessageSetWireFormat()
            "no_standard_descriptor_accessor", "noStandardDescriptorAccessor" -> hasNoStandardDescriptorAccessor()
            "deprecated" -> hasDeprecated()
            "map_entry", "mapEntry" -> hasMapEntry()
            "deprecated_legacy_json_field_conflicts", "deprecatedLegacyJsonFieldConflicts" -> hasDeprecatedLegacyJsonFieldConflicts()
            "features" -> hasFeatures()
            "uninterpreted_option", "uninterpretedOption" -> hasUninterpretedOption()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasMessageSetWireFormat()
            2 -> hasNoStandardDescriptorAccessor()
            3 -> hasDeprecated()
            7 -> hasMapEntry()
            11 -> hasDeprecatedLegacyJsonFieldConflicts()
            12 -> hasFeatures()
            999 -> hasUninterpretedOption()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equalsMessage(other: MessageOptions): Boolean {
        // Each boolean check fails when presence differs, so an explicit false is not equal to an
        // unset field, even though both read as false.
        if (hasMessageSetWireFormat() != other.hasMessageSetWireFormat() || messageSetWireFormat != other.messageSetWireFormat) return false
        if (hasNoStandardDescriptorAccessor() != other.hasNoStandardDescriptorAccessor() || noStandardDescriptorAccessor != other.noStandardDescriptorAccessor) return false
        if (hasDeprecated() != other.hasDeprecated() || deprecated != other.deprecated) return false
        if (hasMapEntry() != other.hasMapEntry() || mapEntry != other.mapEntry) return false
        if (hasDeprecatedLegacyJsonFieldConflicts() != other.hasDeprecatedLegacyJsonFieldConflicts() || deprecatedLegacyJsonFieldConflicts != other.deprecatedLegacyJsonFieldConflicts) return false
        // The != operator also handles null, and for features presence is the null check itself,
        // so one comparison covers both presence and value.
        if (features != other.features) return false
        if (!uninterpretedOption.contentEquals(other.uninterpretedOption)) return false
        return true
    }

    /**
     * Each present field multiplies in its field number with factor 37 and its value hash with
     * factor 31. For example, with only deprecated = true the result is (seed * 37 + 3) * 31 +
     * 1231, since a true Boolean hashes to 1231. Absent fields add nothing, and Int overflow
     * wraps.
     */
    override fun computeHashCode(): Int {
        var code = javaClass.hashCode()
        if (hasMessageSetWireFormat()) {
            code = code * 37 + 1
            code = code * 31 + messageSetWireFormat.hashCode()
        }
        if (hasNoStandardDescriptorAccessor()) {
            code = code * 37 + 2
            code = code * 31 + noStandardDescriptorAccessor.hashCode()
        }
        if (hasDeprecated()) {
            code = code * 37 + 3
            code = code * 31 + deprecated.hashCode()
        }
        if (hasMapEntry()) {
            code = code * 37 + 7
            code = code * 31 + mapEntry.hashCode()
        }
        if (hasDeprecatedLegacyJsonFieldConflicts()) {
            code = code * 37 + 11
            code = code * 31 + deprecatedLegacyJsonFieldConflicts.hashCode()
        }
        if (hasFeatures()) {
            code = code * 37 + 12
            // hasFeatures() has just confirmed that features is non-null on this path.
            code = code * 31 + features!!.hashCode()
        }
        uninterpretedOption.forEach {
            code = code * 37 + 999
            code = code * 31 + it.hashCode()
        }
        return code
    }

    /**
     * Each tag is the field number shifted left three bits, plus the wire type: 8, 16, 24, 56 and
     * 88 are fields 1, 2, 3, 7 and 11 as varints, and 98 and 7994 are fields 12 and 999 as
     * length-delimited. Only present fields are written, in ascending field order.
     */
    override fun writeFields(writer: Writer) {
        if (hasMessageSetWireFormat()) {
            writer.tag(8).bool(messageSetWireFormat)
        }
        if (hasNoStandardDescriptorAccessor()) {
            writer.tag(16).bool(noStandardDescriptorAccessor)
        }
        if (hasDeprecated()) {
            writer.tag(24).bool(deprecated)
        }
        if (hasMapEntry()) {
            writer.tag(56).bool(mapEntry)
        }
        if (hasDeprecatedLegacyJsonFieldConflicts()) {
            writer.tag(88).bool(deprecatedLegacyJsonFieldConflicts)
        }
        if (hasFeatures()) {
            writer.tag(98).message(features)
        }
        uninterpretedOption.forEach {
            writer.tag(7994).message(it)
        }
    }

    /**
     * Returns false for numbers outside this message so the caller can handle them. The wire
     * argument is not consulted, so each field is read as its declared type.
     */
    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> this.messageSetWireFormat = reader.bool()
            2 -> this.noStandardDescriptorAccessor = reader.bool()
            3 -> this.deprecated = reader.bool()
            7 -> this.mapEntry = reader.bool()
            11 -> this.deprecatedLegacyJsonFieldConflicts = reader.bool()
            // A new FeatureSet is parsed and assigned, which replaces any existing one rather than
            // merging into it.
            12 -> this.features = FeatureSet.newMutable().apply { readFrom(reader) }
            // Each occurrence of field 999 parses one option and appends it, matching the one tag
            // per element that writeFields emits.
            999 -> this.uninterpretedOption.add(UninterpretedOption.newMutable().apply { readFrom(reader) })
            else -> return false
        }
        return true
    }
}
