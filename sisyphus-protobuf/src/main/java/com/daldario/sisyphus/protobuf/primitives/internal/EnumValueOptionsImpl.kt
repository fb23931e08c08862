/*
 * Holds a mutable EnumValueOptions message with three singular fields (deprecated, features,
 * debugRedact) and one repeated list (uninterpretedOption), with lookups by field name or number
 * that fall back to extensions. Data comes in through property setters, the generic set-by-name
 * and set-by-number dispatchers, or readField during decoding, and goes out through writeFields.
 * Merging and cloning round-trip through the encoded bytes, so the tags in writeFields and the
 * numbers in readField must stay in step. Presence is tracked in three ways: explicit flags for
 * the booleans, non-null for features, and non-empty for the list.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.EnumValueOptions
import com.daldario.sisyphus.protobuf.primitives.FeatureSet
import com.daldario.sisyphus.protobuf.primitives.UninterpretedOption

/**
 * Mutable EnumValueOptions. Scalar fields keep a separate presence flag, so an explicit false is
 * told apart from unset, though both read as false.
 */
@InternalProtoApi
internal class EnumValueOptionsImpl(
) : AbstractMutableMessage<EnumValueOptions, MutableEnumValueOptions>(), MutableEnumValueOptions {
    /**
     * Raw stored value; it is read only while _hasDeprecated is true.
     */
    private var deprecatedField: Boolean = false

    /**
     * Every write through the setter raises this flag, including a write of false; only
     * clearDeprecated lowers it.
     */
    private var _hasDeprecated: Boolean = false

    override var deprecated: Boolean
        get() =
            if (_hasDeprecated) {
                deprecatedField
            } else {
                false
            }
        set(value) = kotlin.run {
            deprecatedField = value
            _hasDeprecated = true
        }

    /**
     * Null means absent. hasFeatures and writeFields both key off this, so assigning null also
     * clears presence.
     */
    private var featuresField: FeatureSet? = null

    override var features: FeatureSet?
        get() = featuresField
        set(value) = kotlin.run {
            featuresField = value
        }

    /**
     * Raw stored value; it is read only while _hasDebugRedact is true.
     */
    private var debugRedactField: Boolean = false

    /**
     * Every write through the setter raises this flag, including a write of false; only
     * clearDebugRedact lowers it.
     */
    private var _hasDebugRedact: Boolean = false

    override var debugRedact: Boolean
        get() =
            if (_hasDebugRedact) {
                debugRedactField
            } else {
                false
            }
        set(value) = kotlin.run {
            debugRedactField = value
            _hasDebugRedact = true
        }

    /**
     * The same list instance is exposed for the object's whole life, so callers mutate it directly
     * and setFieldInCurrent refills it rather than swapping it.
     */
    private val uninterpretedOptionField: MutableList<UninterpretedOption> = mutableListOf<UninterpretedOption>()

    override val uninterpretedOption: MutableList<UninterpretedOption>
        get() = uninterpretedOptionField

    override fun hasDeprecated(): Boolean = _hasDeprecated

    /**
     * Returns the previous value, or null when the field was unset.
     */
    override fun clearDeprecated(): Boolean? = if (hasDeprecated()) {
        deprecated.also {
            deprecated = false
            // The setter above marks the field present, so the flag must be reset after it;
            // swapping these two lines would leave the field marked as set.
            _hasDeprecated = false
        }
    } else {
        null
    }

    override fun hasFeatures(): Boolean = features != null

    override fun clearFeatures(): FeatureSet? = if (hasFeatures()) {
        features.also {
            features = null
        }
    } else {
        null
    }

    override fun hasDebugRedact(): Boolean = _hasDebugRedact

    /**
     * Returns the prior value, or null when unset; the flag is reset after the setter for the same
     * reason as in clearDeprecated.
     */
    override fun clearDebugRedact(): Boolean? = if (hasDebugRedact()) {
        debugRedact.also {
            debugRedact = false
            _hasDebugRedact = false
        }
    } else {
        null
    }

    /**
     * An empty list counts as absent, so a list emptied by the caller reads the same as one never
     * set.
     */
    override fun hasUninterpretedOption(): Boolean = uninterpretedOption.isNotEmpty()

    /**
     * Copies before clearing, so the returned list keeps the old elements. It is empty when
     * nothing was set.
     */
    override fun clearUninterpretedOption(): List<UninterpretedOption> = uninterpretedOption.toList().also { uninterpretedOption.clear() }

    override fun support(): MessageSupport<EnumValueOptions, MutableEnumValueOptions> = EnumValueOptions.Companion

    /**
     * Merges by encoding other and reading it back. Set scalars overwrite, uninterpreted options
     * are appended, and a features entry replaces the current value.
     */
    override fun mergeWith(other: EnumValueOptions?) {
        if (other === null) {
            return
        }

        // The local shadows the parameter with the encoded bytes, and their size is passed to
        // readFrom as the read limit.
        val other = other.toProto()
        readFrom(Reader(other.inputStream()), other.size)
    }

    @InternalProtoApi
    public override fun cloneMutable(): MutableEnumValueOptions {
        // Merging into a fresh instance copies by encode and decode, so the clone gets its own
        // list and freshly decoded FeatureSet and UninterpretedOption objects.
        val clone = EnumValueOptionsImpl()
        clone.mergeWith(this)
        return clone
    }

    /**
     * Each field is cleared through its own clear method so the presence flags drop too; this body
     * does not touch extensions.
     */
    override fun clear(): Unit = kotlin.run {
        clearDeprecated()
        clearFeatures()
        clearDebugRedact()
        clearUninterpretedOption()
    }

    /**
     * Accepts both the Kotlin property name and the proto field name; other names fall through to
     * extensions.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
        "deprecated" -> clearDeprecated()
        "debugRedact" -> clearDebugRedact()
        "features" -> clearFeatures()
        "uninterpretedOption" -> clearUninterpretedOption()
        "debug_redact" -> clearDebugRedact()
        "uninterpreted_option" -> clearUninterpretedOption()
        else -> clearFieldInExtensions(fieldName)
    }

    /**
     * The numbers match the tags in writeFields: 1 is deprecated, 2 is features, 3 is debugRedact
     * and 999 is uninterpretedOption.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? = when (fieldNumber) {
        1 -> clearDeprecated()
        3 -> clearDebugRedact()
        2 -> clearFeatures()
        999 -> clearUninterpretedOption()
        else -> clearFieldInExtensions(fieldNumber)
    }

    /**
     * The cast to T is unchecked, so a wrong T fails with ClassCastException where the caller uses
     * the value, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
        "deprecated" -> deprecated as T
        "debugRedact" -> debugRedact as T
        "features" -> features as T
        "uninterpretedOption" -> uninterpretedOption as T
        "debug_redact" -> debugRedact as T
        "uninterpreted_option" -> uninterpretedOption as T
        else -> getFieldInExtensions(fieldName)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T = when (fieldNumber) {
        1 -> deprecated as T
        3 -> debugRedact as T
        2 -> features as T
        999 -> uninterpretedOption as T
        else -> getFieldInExtensions(fieldNumber)
    }

    /**
     * The repeated field is replaced in place: the list instance stays the same and only its
     * contents change.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        // A value of the wrong type for a boolean field throws ClassCastException here. Passing
        // null for features clears it. The list cast does not check element types.
        when (fieldName) {
            "deprecated" -> deprecated = value as Boolean
            "debugRedact" -> debugRedact = value as Boolean
            "features" -> features = value as FeatureSet?
            "uninterpretedOption", "uninterpreted_option" -> { uninterpretedOption.clear(); uninterpretedOption.addAll(value as Collection<UninterpretedOption>) }
            "debug_redact" -> debugRedact = value as Boolean
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    /**
     * Same routing as the name-based overload, keyed by proto field number.
     */
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> deprecated = value as Boolean
            3 -> debugRedact = value as Boolean
            2 -> features = value as FeatureSet?
            999 -> { uninterpretedOption.clear(); uninterpretedOption.addAll(value as Collection<UninterpretedOption>) }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
        "deprecated" -> hasDeprecated()
        "debugRedact" -> hasDebugRedact()
        "features" -> hasFeatures()
        "uninterpretedOption" -> hasUninterpretedOption()
        "debug_redact" -> hasDebugRedact()
        "uninterpreted_option" -> hasUninterpretedOption()
        else -> hasFieldInExtensions(fieldName)
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when (fieldNumber) {
        1 -> hasDeprecated()
        3 -> hasDebugRedact()
        2 -> hasFeatures()
        999 -> hasUninterpretedOption()
        else -> hasFieldInExtensions(fieldNumber)
    }

    /**
     * Compares getter values, so an unset boolean and an explicit false count as equal here;
     * extensions are not compared in this method.
     */
    override fun equalsMessage(other: EnumValueOptions): Boolean {
        if (deprecated != other.deprecated) {
            return false
        }

        if (features != other.features) {
            return false
        }

        if (debugRedact != other.debugRedact) {
            return false
        }

        if (!uninterpretedOption.contentEquals(other.uninterpretedOption)) {
            return false
        }

        return true
    }

    /**
     * Only present fields contribute. Each one mixes in its field number (times 37), then its
     * value (times 31). Repeated elements each add one such round, in list order.
     */
    override fun computeHashCode(): Int {
        // Starts from the class's hash h. Example: if only deprecated = true is present, the
        // result is ((h*37+1)*31)+1231, since Boolean true hashes to 1231.
        var hashCode = javaClass.hashCode()
        if (hasDeprecated()) {
            hashCode = (hashCode * 37) + (1)
            hashCode = (hashCode * 31) + deprecated.hashCode()
        }
        if (hasFeatures()) {
            hashCode = (hashCode * 37) + (2)
            hashCode = (hashCode * 31) + features!!.hashCode()
        }
        if (hasDebugRedact()) {
            hashCode = (hashCode * 37) + (3)
            hashCode = (hashCode * 31) + debugRedact.hashCode()
        }
        for (element in uninterpretedOption) {
            hashCode = (hashCode * 37) + (999)
            hashCode = (hashCode * 31) + element.hashCode()
        }
        return hashCode
    }

    /**
     * Each tag is (field number << 3) | wire type: 8 = 1<<3|0 (varint), 18 = 2<<3|2
     * (length-delimited), 24 = 3<<3|0, 7994 = 999<<3|2.
     */
    override fun writeFields(writer: Writer) = kotlin.run {
        // Only present fields are emitted, in the order 1, 2, 3, 999; an explicit false still
        // emits tag 8.
        if (hasDeprecated()) {
            writer.tag(8).bool(deprecated)
        }
        if (hasFeatures()) {
            // Features goes out as a nested length-delimited message.
            writer.tag(18).message(features as Message<*, *>)
        }
        if (hasDebugRedact()) {
            writer.tag(24).bool(debugRedact)
        }
        for (element in uninterpretedOption) {
            writer.tag(7994).message(element as Message<*, *>)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            // Going through the setters raises the presence flags, so a decoded false still counts
            // as present.
            1 -> deprecated = reader.bool()
            3 -> debugRedact = reader.bool()
            // Each occurrence decodes into a fresh FeatureSet that replaces the current value.
            2 -> features = FeatureSet.newMutable().apply { readFrom(reader) }
            // Each occurrence appends one element, so decoding or merging adds to the existing
            // list rather than replacing it.
            999 -> uninterpretedOption += UninterpretedOption.newMutable().apply { readFrom(reader) }
            else -> return false
        }
        return true
    }
}
