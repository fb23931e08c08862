/*
 * Holds mutable EnumOptions and converts it to and from wire bytes. Each Boolean field pairs its
 * value with a private flag: the setter raises the flag, the getter returns false while it is
 * down, and equality and hashing look at both. Lookup by name accepts both snake_case and
 * camelCase spellings, and lookup by number uses the proto numbers 2, 3, 6, 7 and 999; both fall
 * back to the extension methods. mergeWith and cloneMutable round-trip through toProto and
 * readFrom.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.EnumOptions
import com.daldario.sisyphus.protobuf.primitives.FeatureSet
import com.daldario.sisyphus.protobuf.primitives.UninterpretedOption

/**
 * Mutable EnumOptions. Scalar fields keep a presence flag beside the value, so a field set to its
 * default still counts as present; message fields are present when non-null, repeated fields when
 * non-empty.
 */
@InternalProtoApi
internal class EnumOptionsImpl :
    AbstractMutableMessage<EnumOptions, MutableEnumOptions>(),
    MutableEnumOptions {
    override var allowAlias: Boolean = false
        get() = if (_hasAllowAlias) {
            field
        } else {
            false
        }
        set(value) {
            field = value
            _hasAllowAlias = true
        }
    /**
     * The initializer of allowAlias writes its backing field directly and skips the setter, so
     * this flag starts false even though it is declared after the property.
     */
    private var _hasAllowAlias = false
    override fun hasAllowAlias(): Boolean {
        return _hasAllowAlias
    }
    override fun clearAllowAlias(): Boolean? {
        if (!hasAllowAlias()) {
            return null
        }
        // also hands back the value read before the reset. Assigning false goes through the setter
        // and raises the flag, so the flag is dropped afterwards.
        return allowAlias.also {
            allowAlias = false
            _hasAllowAlias = false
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

    override var features: FeatureSet? = null
    override fun hasFeatures(): Boolean {
        return features != null
    }
    override fun clearFeatures(): FeatureSet? {
        if (!hasFeatures()) {
            return null
        }
        // also captures the old FeatureSet; setting the property to null is all it takes to mark
        // it absent.
        return features.also {
            features = null
        }
    }

    override val uninterpretedOption: MutableList<UninterpretedOption> = mutableListOf()
    override fun hasUninterpretedOption(): Boolean {
        return uninterpretedOption.isNotEmpty()
    }
    override fun clearUninterpretedOption(): List<UninterpretedOption> {
        // toList copies first, so the returned list keeps the removed entries after the clear.
        return uninterpretedOption.toList().also {
            uninterpretedOption.clear()
        }
    }

    override fun support(): MessageSupport<EnumOptions, MutableEnumOptions> {
        return EnumOptions.Companion
    }

    /**
     * other's bytes are read on top of this message. Present Booleans overwrite these, features is
     * replaced by a freshly parsed FeatureSet rather than merged, and uninterpreted options are
     * appended.
     */
    override fun mergeWith(other: EnumOptions?) {
        if (other == null) return
        val bytes = other.toProto()
        readFrom(Reader(bytes.inputStream()), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableEnumOptions {
        // The copy is made by parsing this message's bytes into a new instance, so its features
        // and uninterpreted options are new objects.
        return EnumOptionsImpl().apply {
            mergeWith(this@EnumOptionsImpl)
        }
    }

    override fun clear() {
        clearAllowAlias()
        clearDeprecated()
        clearDeprecatedLegacyJsonFieldConflicts()
        clearFeatures()
        clearUninterpretedOption()
    }

    /**
     * Each field matches in either spelling; any other name goes to clearFieldInExtensions, whose
     * result is returned.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "allow_alias", "allowAlias" -> clearAllowAlias()
            "deprecated" -> clearDeprecated()
            "deprecated_legacy_json_field_conflicts", "deprecatedLegacyJsonFieldConflicts" -> clearDeprecatedLegacyJsonFieldConflicts()
            "features" -> clearFeatures()
            "uninterpreted_option", "uninterpretedOption" -> clearUninterpretedOption()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * The numbers skip 1, 4 and 5, which fall to clearFieldInExtensions like any unknown number.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            2 -> clearAllowAlias()
            3 -> clearDeprecated()
            6 -> clearDeprecatedLegacyJsonFieldConflicts()
            7 -> clearFeatures()
            999 -> clearUninterpretedOption()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return (
            when (fieldName) {
                "allow_alias", "allowAlias" -> this.allowAlias
                "deprecated" -> this.deprecated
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
                2 -> this.allowAlias
                3 -> this.deprecated
                6 -> this.deprecatedLegacyJsonFieldConflicts
                7 -> this.features
                999 -> this.uninterpretedOption
                else -> getFieldInExtensions(fieldNumber)
            }
            ) as T
    }

    /**
     * The uninterpreted option list is replaced, not appended to. A Boolean assignment marks its
     * field present even when it is false, and a value of the wrong type throws ClassCastException
     * at the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "allow_alias", "allowAlias" -> this.allowAlias = value as Boolean
            "deprecated" -> this.deprecated = value as Boolean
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
            2 -> this.allowAlias = value as Boolean
            3 -> this.deprecated = value as Boolean
            6 -> this.deprecatedLegacyJsonFieldConflicts = value as Boolean
            7 -> this.features = value as FeatureSet?
            999 -> {
                this.uninterpretedOption.clear()
                this.uninterpretedOption.addAll(value as Collection<UninterpretedOption>)
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "allow_alias", "allowAlias" -> hasAllowAlias()
            "deprecated" -> hasDeprecated()
            "deprecated_legacy_json_field_conflicts", "deprecatedLegacyJsonFieldConflicts" -> hasDeprecatedLegacyJsonFieldConflicts()
            "features" -> hasFeatures()
            "uninterpreted_option", "uninterpretedOption" -> hasUninterpretedOption()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            2 -> hasAllowAlias()
            3 -> hasDeprecated()
            6 -> hasDeprecatedLegacyJsonFieldConflicts()
            7 -> hasFeatures()
            999 -> hasUninterpretedOption()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Flag and value are both compared, so allowAlias set to false does not equal allowAlias never
     * set; this agrees with writeFields, which emits a field set to false.
     */
    override fun equalsMessage(other: EnumOptions): Boolean {
        if (hasAllowAlias() != other.hasAllowAlias() || allowAlias != other.allowAlias) return false
        if (hasDeprecated() != other.hasDeprecated() || deprecated != other.deprecated) return false
        if (hasDeprecatedLegacyJsonFieldConflicts() != other.hasDeprecatedLegacyJsonFieldConflicts() || deprecatedLegacyJsonFieldConflicts != other.deprecatedLegacyJsonFieldConflicts) return false
        if (features != other.features) return false
        if (!uninterpretedOption.contentEquals(other.uninterpretedOption)) return false
        return true
    }

    /**
     * Mixes field number times 37 and value times 31 for each present field, wrapping on Int
     * overflow. Example: with only allowAlias set to true, code = (h*37 + 2)*31 + 1231, where h is
     * the class hash and 1231 is the hash code of Boolean true.
     */
    override fun computeHashCode(): Int {
        var code = javaClass.hashCode()
        if (hasAllowAlias()) {
            code = code * 37 + 2
            code = code * 31 + allowAlias.hashCode()
        }
        if (hasDeprecated()) {
            code = code * 37 + 3
            code = code * 31 + deprecated.hashCode()
        }
        if (hasDeprecatedLegacyJsonFieldConflicts()) {
            code = code * 37 + 6
            code = code * 31 + deprecatedLegacyJsonFieldConflicts.hashCode()
        }
        if (hasFeatures()) {
            code = code * 37 + 7
            code = code * 31 + features!!.hashCode()
        }
        uninterpretedOption.forEach {
            code = code * 37 + 999
            code = code * 31 + it.hashCode()
        }
        return code
    }

    /**
     * Tags are (number shl 3) or wire type: 16, 24 and 48 are fields 2, 3 and 6 as varints, 58 is
     * field 7 length-delimited, and 7994 is field 999 length-delimited (999*8 + 2). Each
     * uninterpreted option gets its own tag.
     */
    override fun writeFields(writer: Writer) {
        if (hasAllowAlias()) {
            writer.tag(16).bool(allowAlias)
        }
        if (hasDeprecated()) {
            writer.tag(24).bool(deprecated)
        }
        if (hasDeprecatedLegacyJsonFieldConflicts()) {
            writer.tag(48).bool(deprecatedLegacyJsonFieldConflicts)
        }
        if (hasFeatures()) {
            writer.tag(58).message(features)
        }
        uninterpretedOption.forEach {
            writer.tag(7994).message(it)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            2 -> this.allowAlias = reader.bool()
            3 -> this.deprecated = reader.bool()
            6 -> this.deprecatedLegacyJsonFieldConflicts = reader.bool()
            // A repeated occurrence of field 7 replaces the earlier FeatureSet instead of merging
            // with it.
            7 -> this.features = FeatureSet.newMutable().apply { readFrom(reader) }
            999 -> this.uninterpretedOption.add(UninterpretedOption.newMutable().apply { readFrom(reader) })
            else -> return false
        }
        return true
    }
}
