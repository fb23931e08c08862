/*
 * Implements the mutable forms of the protobuf FieldOptions message and its nested EditionDefault
 * message, covering presence-tracked properties, generic access by field name or number, equality,
 * hashing and wire encoding and decoding. Each typed property follows the presence rules above.
 * The generic get, set, has and clear methods dispatch to those same properties and pass unknown
 * names and numbers to the extension handlers of AbstractMutableMessage. Encoding goes through
 * writeFields, which emits only present fields, and decoding goes through readField, which handles
 * one decoded field per call and reports whether it knew the number. mergeWith and cloneMutable
 * both reuse that pair by encoding the source and reading its bytes back in.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Edition
import com.daldario.sisyphus.protobuf.primitives.FeatureSet
import com.daldario.sisyphus.protobuf.primitives.FieldOptions
import com.daldario.sisyphus.protobuf.primitives.UninterpretedOption

/**
 * Mutable FieldOptions. Scalar fields keep a presence flag beside the value, so a field set to its
 * default still counts as present; message fields are present when non-null, repeated fields when
 * non-empty.
 */
@InternalProtoApi
internal class FieldOptionsImpl :
    AbstractMutableMessage<FieldOptions, MutableFieldOptions>(),
    MutableFieldOptions {
    /**
     * While ctype is absent, the getter returns a fresh CType() instead of the backing field, so
     * any value left in the field is hidden. Assigning through the setter is the only way to mark
     * ctype present.
     */
    override var ctype: FieldOptions.CType = FieldOptions.CType()
        get() = if (_hasCtype) {
            field
        } else {
            FieldOptions.CType()
        }
        set(value) {
            field = value
            _hasCtype = true
        }
    private var _hasCtype = false
    override fun hasCtype(): Boolean {
        return _hasCtype
    }
    /**
     * Returns the value held before clearing, or null when ctype was absent, so callers can tell
     * an absent field from one set to its default.
     */
    override fun clearCtype(): FieldOptions.CType? {
        if (!hasCtype()) {
            return null
        }
        // The flag is reset after the assignment because the setter sets it back to true.
        // Reversing these two lines would leave ctype present with its default value.
        return ctype.also {
            ctype = FieldOptions.CType()
            _hasCtype = false
        }
    }

    /**
     * Uses the same presence pattern as ctype, and reports false while absent.
     */
    override var packed: Boolean = false
        get() = if (_hasPacked) {
            field
        } else {
            false
        }
        set(value) {
            field = value
            _hasPacked = true
        }
    private var _hasPacked = false
    override fun hasPacked(): Boolean {
        return _hasPacked
    }
    /**
     * Returns null when packed is absent; otherwise it returns the old value and leaves the field
     * absent.
     */
    override fun clearPacked(): Boolean? {
        if (!hasPacked()) {
            return null
        }
        // also captures the current value before the reset. For example, with packed=true this
        // returns true, after which packed reads false and hasPacked() is false.
        return packed.also {
            packed = false
            _hasPacked = false
        }
    }

    /**
     * Uses the same presence pattern as ctype, and reports a fresh JSType() while absent.
     */
    override var jstype: FieldOptions.JSType = FieldOptions.JSType()
        get() = if (_hasJstype) {
            field
        } else {
            FieldOptions.JSType()
        }
        set(value) {
            field = value
            _hasJstype = true
        }
    private var _hasJstype = false
    override fun hasJstype(): Boolean {
        return _hasJstype
    }
    override fun clearJstype(): FieldOptions.JSType? {
        if (!hasJstype()) {
            return null
        }
        return jstype.also {
            jstype = FieldOptions.JSType()
            _hasJstype = false
        }
    }

    /**
     * Uses the same presence pattern as packed. The other Boolean properties below
     * (unverifiedLazy, deprecated, weak, debugRedact) follow it too.
     */
    override var lazy: Boolean = false
        get() = if (_hasLazy) {
            field
        } else {
            false
        }
        set(value) {
            field = value
            _hasLazy = true
        }
    private var _hasLazy = false
    override fun hasLazy(): Boolean {
        return _hasLazy
    }
    override fun clearLazy(): Boolean? {
        if (!hasLazy()) {
            return null
        }
        return lazy.also {
            lazy = false
            _hasLazy = false
        }
    }

    override var unverifiedLazy: Boolean = false
        get() = if (_hasUnverifiedLazy) {
            field
        } else {
            false
        }
        set(value) {
            field = value
            _hasUnverifiedLazy = true
        }
    private var _hasUnverifiedLazy = false
    override fun hasUnverifiedLazy(): Boolean {
        return _hasUnverifiedLazy
    }
    /**
     * As in clearPacked, the setter runs before the flag is reset, so the final state is absent
     * with a default value.
     */
    override fun clearUnverifiedLazy(): Boolean? {
        if (!hasUnverifiedLazy()) {
            return null
        }
        return unverifiedLazy.also {
            unverifiedLazy = false
            _hasUnverifiedLazy = false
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

    override var weak: Boolean = false
        get() = if (_hasWeak) {
            field
        } else {
            false
        }
        set(value) {
            field = value
            _hasWeak = true
        }
    private var _hasWeak = false
    override fun hasWeak(): Boolean {
        return _hasWeak
    }
    override fun clearWeak(): Boolean? {
        if (!hasWeak()) {
            return null
        }
        return weak.also {
            weak = false
            _hasWeak = false
        }
    }

    override var debugRedact: Boolean = false
        get() = if (_hasDebugRedact) {
            field
        } else {
            false
        }
        set(value) {
            field = value
            _hasDebugRedact = true
        }
    private var _hasDebugRedact = false
    override fun hasDebugRedact(): Boolean {
        return _hasDebugRedact
    }
    override fun clearDebugRedact(): Boolean? {
        if (!hasDebugRedact()) {
            return null
        }
        return debugRedact.also {
            debugRedact = false
            _hasDebugRedact = false
        }
    }

    /**
     * Uses the same presence pattern as ctype, and reports a fresh OptionRetention() while absent.
     */
    override var retention: FieldOptions.OptionRetention = FieldOptions.OptionRetention()
        get() = if (_hasRetention) {
            field
        } else {
            FieldOptions.OptionRetention()
        }
        set(value) {
            field = value
            _hasRetention = true
        }
    private var _hasRetention = false
    override fun hasRetention(): Boolean {
        return _hasRetention
    }
    /**
     * Returns null when absent, otherwise the retention held before the reset.
     */
    override fun clearRetention(): FieldOptions.OptionRetention? {
        if (!hasRetention()) {
            return null
        }
        return retention.also {
            retention = FieldOptions.OptionRetention()
            _hasRetention = false
        }
    }

    /**
     * A repeated field has no separate flag. It is present exactly when non-empty, so adding
     * elements and then removing them all makes it absent again.
     */
    override val targets: MutableList<FieldOptions.OptionTargetType> = mutableListOf()
    override fun hasTargets(): Boolean {
        return targets.isNotEmpty()
    }
    /**
     * Returns a snapshot copy taken before clearing. Unlike the scalar clears, it returns an empty
     * list, never null, when nothing was present.
     */
    override fun clearTargets(): List<FieldOptions.OptionTargetType> {
        return targets.toList().also {
            targets.clear()
        }
    }

    /**
     * Repeated nested messages follow the same rule: present exactly when the list is non-empty.
     */
    override val editionDefaults: MutableList<FieldOptions.EditionDefault> = mutableListOf()
    override fun hasEditionDefaults(): Boolean {
        return editionDefaults.isNotEmpty()
    }
    override fun clearEditionDefaults(): List<FieldOptions.EditionDefault> {
        return editionDefaults.toList().also {
            editionDefaults.clear()
        }
    }

    /**
     * A message field whose presence is simply being non-null. Clearing assigns null, so no flag
     * is needed.
     */
    override var features: FeatureSet? = null
    override fun hasFeatures(): Boolean {
        return features != null
    }
    /**
     * Returns null when absent, otherwise the FeatureSet that was removed.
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
     * A repeated field stored last on the wire because its field number, 999, is the highest here.
     */
    override val uninterpretedOption: MutableList<UninterpretedOption> = mutableListOf()
    override fun hasUninterpretedOption(): Boolean {
        return uninterpretedOption.isNotEmpty()
    }
    override fun clearUninterpretedOption(): List<UninterpretedOption> {
        return uninterpretedOption.toList().also {
            uninterpretedOption.clear()
        }
    }

    /**
     * Returns the companion object as the support object shared by every instance of this message
     * type.
     */
    override fun support(): MessageSupport<FieldOptions, MutableFieldOptions> {
        return FieldOptions.Companion
    }

    /**
     * Merges by round-tripping through the wire format: other is encoded with toProto and its
     * bytes are decoded into this instance through readField. Scalars present in other overwrite
     * ours, scalars absent in other leave ours untouched, and repeated entries are appended after
     * the existing ones. A null argument does nothing.
     */
    override fun mergeWith(other: FieldOptions?) {
        if (other == null) return
        val bytes = other.toProto()
        // The byte count of other's encoding is passed along with the reader over those same
        // bytes.
        readFrom(Reader(bytes.inputStream()), bytes.size)
    }

    /**
     * Copies by merging this instance into an empty one. The copy therefore goes through the same
     * encode and decode round trip, and its list elements are newly decoded objects rather than
     * references taken from this instance's lists.
     */
    @InternalProtoApi
    override fun cloneMutable(): MutableFieldOptions {
        return FieldOptionsImpl().apply {
            mergeWith(this@FieldOptionsImpl)
        }
    }

    /**
     * Resets every declared field through its own clear method, leaving all scalars absent,
     * features null and all lists empty. This method does not call any extension clearing.
     */
    override fun clear() {
        clearCtype()
        clearPacked()
        clearJstype()
        clearLazy()
        clearUnverifiedLazy()
        clearDeprecated()
        clearWeak()
        clearDebugRedact()
        clearRetention()
        clearTargets()
        clearEditionDefaults()
        clearFeatures()
        clearUninterpretedOption()
    }

    /**
     * Accepts both the proto snake_case name and the camelCase property name for multi-word
     * fields; single-word fields have only one spelling. Unrecognized names fall through to
     * clearFieldInExtensions. The result is whatever the matching clear method returns.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "ctype" -> clearCtype()
            "packed" -> clearPacked()
            "jstype" -> clearJstype()
            "lazy" -> clearLazy()
            "unverified_lazy", "unverifiedLazy" -> clearUnverifiedLazy()
            "deprecated" -> clearDeprecated()
            "weak" -> clearWeak()
            "debug_redact", "debugRedact" -> clearDebugRedact()
            "retention" -> clearRetention()
            "targets" -> clearTargets()
            "edition_defaults", "editionDefaults" -> clearEditionDefaults()
            "features" -> clearFeatures()
            "uninterpreted_option", "uninterpretedOption" -> clearUninterpretedOption()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * The numbers are proto field numbers, not wire tags. The arms follow declaration order rather
     * than numeric order, which does not change which method each number reaches.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearCtype()
            2 -> clearPacked()
            6 -> clearJstype()
            5 -> clearLazy()
            15 -> clearUnverifiedLazy()
            3 -> clearDeprecated()
            10 -> clearWeak()
            16 -> clearDebugRedact()
            17 -> clearRetention()
            19 -> clearTargets()
            20 -> clearEditionDefaults()
            21 -> clearFeatures()
            999 -> clearUninterpretedOption()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Absent scalars come back as their defaults through the getters, absent features as null, and
     * lists as the live mutable list, so a caller that mutates a returned list changes this
     * message. The cast to T is unchecked because of erasure, so a wrong T only fails where the
     * caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return (
            when (fieldName) {
                "ctype" -> this.ctype
                "packed" -> this.packed
                "jstype" -> this.jstype
                "lazy" -> this.lazy
                "unverified_lazy", "unverifiedLazy" -> this.unverifiedLazy
                "deprecated" -> this.deprecated
                "weak" -> this.weak
                "debug_redact", "debugRedact" -> this.debugRedact
                "retention" -> this.retention
                "targets" -> this.targets
                "edition_defaults", "editionDefaults" -> this.editionDefaults
                "features" -> this.features
                "uninterpreted_option", "uninterpretedOption" -> this.uninterpretedOption
                else -> getFieldInExtensions(fieldName)
            }
            ) as T
    }

    /**
     * Resolves the same values as the name-based overload, keyed by field number. For example, 19
     * yields the live targets list and 21 yields features or null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return (
            when (fieldNumber) {
                1 -> this.ctype
                2 -> this.packed
                6 -> this.jstype
                5 -> this.lazy
                15 -> this.unverifiedLazy
                3 -> this.deprecated
                10 -> this.weak
                16 -> this.debugRedact
                17 -> this.retention
                19 -> this.targets
                20 -> this.editionDefaults
                21 -> this.features
                999 -> this.uninterpretedOption
                else -> getFieldInExtensions(fieldNumber)
            }
            ) as T
    }

    /**
     * Assigning a scalar marks it present even when the value equals the default. Passing null for
     * a non-nullable scalar, or a value of the wrong type, makes the cast throw. For repeated
     * fields, the value must be a Collection of the element type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "ctype" -> this.ctype = value as FieldOptions.CType
            "packed" -> this.packed = value as Boolean
            "jstype" -> this.jstype = value as FieldOptions.JSType
            "lazy" -> this.lazy = value as Boolean
            "unverified_lazy", "unverifiedLazy" -> this.unverifiedLazy = value as Boolean
            "deprecated" -> this.deprecated = value as Boolean
            "weak" -> this.weak = value as Boolean
            "debug_redact", "debugRedact" -> this.debugRedact = value as Boolean
            "retention" -> this.retention = value as FieldOptions.OptionRetention
            "targets" -> {
                // Clearing first makes the call a full replacement rather than an append. For
                // example, setting targets to [a] on a list holding [b, c] leaves [a].
                this.targets.clear()
                this.targets.addAll(value as Collection<FieldOptions.OptionTargetType>)
            }
            "edition_defaults", "editionDefaults" -> {
                this.editionDefaults.clear()
                this.editionDefaults.addAll(value as Collection<FieldOptions.EditionDefault>)
            }
            "features" -> this.features = value as FeatureSet?
            "uninterpreted_option", "uninterpretedOption" -> {
                this.uninterpretedOption.clear()
                this.uninterpretedOption.addAll(value as Collection<UninterpretedOption>)
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    /**
     * Mirrors the name-based setter by field number, including list replacement for 19, 20 and 999
     * and nullable assignment for 21.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.ctype = value as FieldOptions.CType
            2 -> this.packed = value as Boolean
            6 -> this.jstype = value as FieldOptions.JSType
            5 -> this.lazy = value as Boolean
            15 -> this.unverifiedLazy = value as Boolean
            3 -> this.deprecated = value as Boolean
            10 -> this.weak = value as Boolean
            16 -> this.debugRedact = value as Boolean
            17 -> this.retention = value as FieldOptions.OptionRetention
            19 -> {
                this.targets.clear()
                this.targets.addAll(value as Collection<FieldOptions.OptionTargetType>)
            }
            20 -> {
                this.editionDefaults.clear()
                this.editionDefaults.addAll(value as Collection<FieldOptions.EditionDefault>)
            }
            21 -> this.features = value as FeatureSet?
            999 -> {
                this.uninterpretedOption.clear()
                this.uninterpretedOption.addAll(value as Collection<UninterpretedOption>)
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    /**
     * Answers with the same presence rules as the typed has methods: flags for scalars, non-null
     * for features, non-empty for lists.
     */
    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "ctype" -> hasCtype()
            "packed" -> hasPacked()
            "jstype" -> hasJstype()
            "lazy" -> hasLazy()
            "unverified_lazy", "unverifiedLazy" -> hasUnverifiedLazy()
            "deprecated" -> hasDeprecated()
            "weak" -> hasWeak()
            "debug_redact", "debugRedact" -> hasDebugRedact()
            "retention" -> hasRetention()
            "targets" -> hasTargets()
            "edition_defaults", "editionDefaults" -> hasEditionDefaults()
            "features" -> hasFeatures()
            "uninterpreted_option", "uninterpretedOption" -> hasUninterpretedOption()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    /**
     * Unknown numbers are delegated to hasFieldInExtensions rather than answered as false.
     */
    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasCtype()
            2 -> hasPacked()
            6 -> hasJstype()
            5 -> hasLazy()
            15 -> hasUnverifiedLazy()
            3 -> hasDeprecated()
            10 -> hasWeak()
            16 -> hasDebugRedact()
            17 -> hasRetention()
            19 -> hasTargets()
            20 -> hasEditionDefaults()
            21 -> hasFeatures()
            999 -> hasUninterpretedOption()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares presence as well as value for each scalar, because an absent field and one
     * explicitly set to its default read back the same value. Without the presence check, unset
     * packed and packed=false would be equal. Lists are compared element by element in order, and
     * features by its own equality, with null standing for absent.
     */
    override fun equalsMessage(other: FieldOptions): Boolean {
        if (hasCtype() != other.hasCtype() || ctype != other.ctype) return false
        if (hasPacked() != other.hasPacked() || packed != other.packed) return false
        if (hasJstype() != other.hasJstype() || jstype != other.jstype) return false
        if (hasLazy() != other.hasLazy() || lazy != other.lazy) return false
        if (hasUnverifiedLazy() != other.hasUnverifiedLazy() || unverifiedLazy != other.unverifiedLazy) return false
        if (hasDeprecated() != other.hasDeprecated() || deprecated != other.deprecated) return false
        if (hasWeak() != other.hasWeak() || weak != other.weak) return false
        if (hasDebugRedact() != other.hasDebugRedact() || debugRedact != other.debugRedact) return false
        if (hasRetention() != other.hasRetention() || retention != other.retention) return false
        if (!targets.contentEquals(other.targets)) return false
        if (!editionDefaults.contentEquals(other.editionDefaults)) return false
        if (features != other.features) return false
        if (!uninterpretedOption.contentEquals(other.uninterpretedOption)) return false
        return true
    }

    /**
     * Mixes in only present fields, each as its field number under multiplier 37 followed by its
     * value hash under multiplier 31, starting from the class hash. For example, with only
     * packed=true and seed h, the result is (h*37+2)*31 + true.hashCode(). Int arithmetic wraps on
     * overflow. Repeated fields add one number-and-hash pair per element, so empty lists leave the
     * code unchanged.
     */
    override fun computeHashCode(): Int {
        var code = javaClass.hashCode()
        if (hasCtype()) {
            code = code * 37 + 1
            code = code * 31 + ctype.hashCode()
        }
        if (hasPacked()) {
            code = code * 37 + 2
            code = code * 31 + packed.hashCode()
        }
        if (hasJstype()) {
            code = code * 37 + 6
            code = code * 31 + jstype.hashCode()
        }
        if (hasLazy()) {
            code = code * 37 + 5
            code = code * 31 + lazy.hashCode()
        }
        if (hasUnverifiedLazy()) {
            code = code * 37 + 15
            code = code * 31 + unverifiedLazy.hashCode()
        }
        if (hasDeprecated()) {
            code = code * 37 + 3
            code = code * 31 + deprecated.hashCode()
        }
        if (hasWeak()) {
            code = code * 37 + 10
            code = code * 31 + weak.hashCode()
        }
        if (hasDebugRedact()) {
            code = code * 37 + 16
            code = code * 31 + debugRedact.hashCode()
        }
        if (hasRetention()) {
            code = code * 37 + 17
            code = code * 31 + retention.hashCode()
        }
        // Iteration follows list order, so the same elements in a different order generally hash
        // differently, matching the ordered comparison in equalsMessage.
        targets.forEach {
            code = code * 37 + 19
            code = code * 31 + it.hashCode()
        }
        editionDefaults.forEach {
            code = code * 37 + 20
            code = code * 31 + it.hashCode()
        }
        if (hasFeatures()) {
            code = code * 37 + 21
            code = code * 31 + features!!.hashCode()
        }
        uninterpretedOption.forEach {
            code = code * 37 + 999
            code = code * 31 + it.hashCode()
        }
        return code
    }

    /**
     * Emits present fields in ascending field-number order. Each tag is the field number shifted
     * left three bits, ORed with the wire type. For example, ctype is (1<<3)|0 = 8,
     * editionDefaults is (20<<3)|2 = 162 for a length-delimited message, and uninterpretedOption
     * is (999<<3)|2 = 7994.
     */
    override fun writeFields(writer: Writer) {
        if (hasCtype()) {
            writer.tag(8).enum(ctype)
        }
        if (hasPacked()) {
            writer.tag(16).bool(packed)
        }
        if (hasDeprecated()) {
            writer.tag(24).bool(deprecated)
        }
        if (hasLazy()) {
            writer.tag(40).bool(lazy)
        }
        if (hasJstype()) {
            writer.tag(48).enum(jstype)
        }
        if (hasWeak()) {
            writer.tag(80).bool(weak)
        }
        if (hasUnverifiedLazy()) {
            writer.tag(120).bool(unverifiedLazy)
        }
        if (hasDebugRedact()) {
            writer.tag(128).bool(debugRedact)
        }
        if (hasRetention()) {
            writer.tag(136).enum(retention)
        }
        // targets are written unpacked, with one tag 152 = (19<<3)|0 per element, while readField
        // also accepts the packed form.
        targets.forEach {
            writer.tag(152).enum(it)
        }
        editionDefaults.forEach {
            writer.tag(162).message(it)
        }
        if (hasFeatures()) {
            writer.tag(170).message(features)
        }
        uninterpretedOption.forEach {
            writer.tag(7994).message(it)
        }
    }

    /**
     * Receives the field number and wire type already split from the tag. It returns true after
     * consuming a known field, and returns false without reading anything for other numbers. Enum
     * fields wrap the raw int32, so numbers outside the known constants are kept rather than
     * rejected. A repeated occurrence of a scalar overwrites the earlier value and marks the field
     * present.
     */
    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> this.ctype = FieldOptions.CType(reader.int32())
            2 -> this.packed = reader.bool()
            3 -> this.deprecated = reader.bool()
            5 -> this.lazy = reader.bool()
            6 -> this.jstype = FieldOptions.JSType(reader.int32())
            10 -> this.weak = reader.bool()
            15 -> this.unverifiedLazy = reader.bool()
            16 -> this.debugRedact = reader.bool()
            17 -> this.retention = FieldOptions.OptionRetention(reader.int32())
            19 -> {
                // Accepts both encodings of a repeated enum: a length-delimited packed run of
                // varints, or a single varint per tag.
                if (wire == WireType.LENGTH_DELIMITED.ordinal) {
                    // length is the byte length of the packed run. Elements are read until
                    // readBytes has advanced that many bytes past current, so a run of length 3
                    // holding three one-byte varints yields three targets.
                    val length = reader.int32()
                    val current = reader.readBytes
                    while (length > reader.readBytes - current) {
                        this.targets.add(FieldOptions.OptionTargetType(reader.int32()))
                    }
                } else {
                    this.targets.add(FieldOptions.OptionTargetType(reader.int32()))
                }
            }
            // Each nested element is decoded into a fresh mutable instance by its own readFrom on
            // the same reader, then appended to the list.
            20 -> this.editionDefaults.add(FieldOptions.EditionDefault.newMutable().apply { readFrom(reader) })
            // Each occurrence assigns a newly decoded FeatureSet to features.
            21 -> this.features = FeatureSet.newMutable().apply { readFrom(reader) }
            999 -> this.uninterpretedOption.add(UninterpretedOption.newMutable().apply { readFrom(reader) })
            else -> return false
        }
        return true
    }

    /**
     * Mutable EditionDefault nested message with two presence-flagged scalars, edition (field 3)
     * and value (field 2). It follows the same patterns as the outer class for property access,
     * generic access, equality, hashing and encoding.
     */
    class EditionDefaultImpl :
        AbstractMutableMessage<FieldOptions.EditionDefault, MutableFieldOptions.MutableEditionDefault>(),
        MutableFieldOptions.MutableEditionDefault {
        /**
         * Reads as a fresh Edition() while absent; only the setter marks it present.
         */
        override var edition: Edition = Edition()
            get() = if (_hasEdition) {
                field
            } else {
                Edition()
            }
            set(value) {
                field = value
                _hasEdition = true
            }
        private var _hasEdition = false
        override fun hasEdition(): Boolean {
            return _hasEdition
        }
        /**
         * Returns null when absent, otherwise the previous edition. The flag is reset last because
         * the setter sets it to true.
         */
        override fun clearEdition(): Edition? {
            if (!hasEdition()) {
                return null
            }
            return edition.also {
                edition = Edition()
                _hasEdition = false
            }
        }

        /**
         * Reads as the empty string while absent. hasValue(), not the string's content, tells an
         * explicit empty value apart from an absent one.
         */
        override var value: String = ""
            get() = if (_hasValue) {
                field
            } else {
                ""
            }
            set(value) {
                field = value
                _hasValue = true
            }
        private var _hasValue = false
        override fun hasValue(): Boolean {
            return _hasValue
        }
        override fun clearValue(): String? {
            if (!hasValue()) {
                return null
            }
            return value.also {
                value = ""
                _hasValue = false
            }
        }

        override fun support(): MessageSupport<FieldOptions.EditionDefault, MutableFieldOptions.MutableEditionDefault> {
            return FieldOptions.EditionDefault.Companion
        }

        /**
         * Uses the same encode-and-decode merge as the outer class: values present in other
         * overwrite ours, and a null argument does nothing.
         */
        override fun mergeWith(other: FieldOptions.EditionDefault?) {
            if (other == null) return
            val bytes = other.toProto()
            readFrom(Reader(bytes.inputStream()), bytes.size)
        }

        /**
         * Copies through a round trip into a new empty instance.
         */
        @InternalProtoApi
        override fun cloneMutable(): MutableFieldOptions.MutableEditionDefault {
            return EditionDefaultImpl().apply {
                mergeWith(this@EditionDefaultImpl)
            }
        }

        override fun clear() {
            clearEdition()
            clearValue()
        }

        override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName) {
                "edition" -> clearEdition()
                "value" -> clearValue()
                else -> clearFieldInExtensions(fieldName)
            }
        }

        /**
         * Maps proto field 3 to edition and 2 to value; other numbers go to the extension handler.
         */
        override fun clearFieldInCurrent(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                3 -> clearEdition()
                2 -> clearValue()
                else -> clearFieldInExtensions(fieldNumber)
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T> getFieldInCurrent(fieldName: String): T {
            return (
                when (fieldName) {
                    "edition" -> this.edition
                    "value" -> this.value
                    else -> getFieldInExtensions(fieldName)
                }
                ) as T
        }

        /**
         * Absent fields come back as their defaults because the dispatch goes through the getters.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T> getFieldInCurrent(fieldNumber: Int): T {
            return (
                when (fieldNumber) {
                    3 -> this.edition
                    2 -> this.value
                    else -> getFieldInExtensions(fieldNumber)
                }
                ) as T
        }

        /**
         * Any assignment marks its field present, and the value must be an Edition or a String
         * respectively, or the cast throws.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName) {
                "edition" -> this.edition = value as Edition
                "value" -> this.value = value as String
                else -> setFieldInExtensions(fieldName, value)
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                3 -> this.edition = value as Edition
                2 -> this.value = value as String
                else -> setFieldInExtensions(fieldNumber, value)
            }
        }

        override fun hasFieldInCurrent(fieldName: String): Boolean {
            return when (fieldName) {
                "edition" -> hasEdition()
                "value" -> hasValue()
                else -> hasFieldInExtensions(fieldName)
            }
        }

        override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
            return when (fieldNumber) {
                3 -> hasEdition()
                2 -> hasValue()
                else -> hasFieldInExtensions(fieldNumber)
            }
        }

        /**
         * Presence is compared alongside each value, so an explicit empty value differs from an
         * absent one.
         */
        override fun equalsMessage(other: FieldOptions.EditionDefault): Boolean {
            if (hasEdition() != other.hasEdition() || edition != other.edition) return false
            if (hasValue() != other.hasValue() || value != other.value) return false
            return true
        }

        /**
         * Hashing follows the outer class's scheme. For example, with only edition set and seed h,
         * the result is (h*37+3)*31 + edition.hashCode().
         */
        override fun computeHashCode(): Int {
            var code = javaClass.hashCode()
            if (hasEdition()) {
                code = code * 37 + 3
                code = code * 31 + edition.hashCode()
            }
            if (hasValue()) {
                code = code * 37 + 2
                code = code * 31 + value.hashCode()
            }
            return code
        }

        /**
         * Writes value before edition to keep ascending field-number order. value uses tag
         * (2<<3)|2 = 18 as a length-delimited string, and edition uses tag (3<<3)|0 = 24 as a
         * varint enum.
         */
        override fun writeFields(writer: Writer) {
            if (hasValue()) {
                writer.tag(18).string(value)
            }
            if (hasEdition()) {
                writer.tag(24).enum(edition)
            }
        }

        /**
         * Decodes field 2 as a string and field 3 as a raw int32 wrapped in Edition. Any other
         * number returns false without consuming input.
         */
        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            when (field) {
                2 -> this.value = reader.string()
                3 -> this.edition = Edition(reader.int32())
                else -> return false
            }
            return true
        }
    }
}
