/*
 * Holds the options attached to an RPC method as a mutable protobuf message: a deprecation flag,
 * an idempotency level, a FeatureSet, a repeated list of UninterpretedOption, and extensions
 * reached through the fallback branches. The scalars use private presence flags, the FeatureSet is
 * present when non-null, and the list is present when non-empty. Field access by name or number,
 * equality, hashing and encoding all go through the same has and clear functions. Merging and
 * cloning encode the source and decode it through readField, so all of these must agree on field
 * numbers 33, 34, 35 and 999.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.FeatureSet
import com.daldario.sisyphus.protobuf.primitives.MethodOptions
import com.daldario.sisyphus.protobuf.primitives.UninterpretedOption

/**
 * Mutable MethodOptions. Scalar fields keep a presence flag beside the value, so a field set to its
 * default still counts as present; message fields are present when non-null, repeated fields when
 * non-empty.
 */
@InternalProtoApi
internal class MethodOptionsImpl :
    AbstractMutableMessage<MethodOptions, MutableMethodOptions>(),
    MutableMethodOptions {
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

    /**
     * While the field is absent, the getter builds a new IdempotencyLevel() on every read instead
     * of returning the stored value. Assigning any level, including that default, marks the field
     * present.
     */
    override var idempotencyLevel: MethodOptions.IdempotencyLevel = MethodOptions.IdempotencyLevel()
        get() = if (_hasIdempotencyLevel) {
            field
        } else {
            MethodOptions.IdempotencyLevel()
        }
        set(value) {
            field = value
            _hasIdempotencyLevel = true
        }
    private var _hasIdempotencyLevel = false
    override fun hasIdempotencyLevel(): Boolean {
        return _hasIdempotencyLevel
    }
    override fun clearIdempotencyLevel(): MethodOptions.IdempotencyLevel? {
        if (!hasIdempotencyLevel()) {
            return null
        }
        return idempotencyLevel.also {
            idempotencyLevel = MethodOptions.IdempotencyLevel()
            // Lowered after the assignment above, because that assignment goes through the setter,
            // which raises the flag.
            _hasIdempotencyLevel = false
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
        return features.also {
            features = null
        }
    }

    /**
     * The list is a val, so the object itself is never replaced; every change happens to its
     * contents.
     */
    override val uninterpretedOption: MutableList<UninterpretedOption> = mutableListOf()
    override fun hasUninterpretedOption(): Boolean {
        return uninterpretedOption.isNotEmpty()
    }
    /**
     * Returns a copy taken before the clear, so the caller keeps the old elements. An empty list,
     * not null, means nothing was set.
     */
    override fun clearUninterpretedOption(): List<UninterpretedOption> {
        return uninterpretedOption.toList().also {
            uninterpretedOption.clear()
        }
    }

    override fun support(): MessageSupport<MethodOptions, MutableMethodOptions> {
        return MethodOptions.Companion
    }

    /**
     * Encodes other and decodes it into this. Present scalars overwrite ours, features is replaced
     * by other's, and other's uninterpreted options are appended after ours, because readField
     * adds one element per occurrence. A null other is a no-op.
     */
    override fun mergeWith(other: MethodOptions?) {
        if (other == null) return
        val bytes = other.toProto()
        readFrom(Reader(bytes.inputStream()), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableMethodOptions {
        return MethodOptionsImpl().apply {
            mergeWith(this@MethodOptionsImpl)
        }
    }

    override fun clear() {
        clearDeprecated()
        clearIdempotencyLevel()
        clearFeatures()
        clearUninterpretedOption()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "deprecated" -> clearDeprecated()
            "idempotency_level", "idempotencyLevel" -> clearIdempotencyLevel()
            "features" -> clearFeatures()
            "uninterpreted_option", "uninterpretedOption" -> clearUninterpretedOption()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Uses the proto numbers 33, 34, 35 and 999; these must match readField and the tags in
     * writeFields.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            33 -> clearDeprecated()
            34 -> clearIdempotencyLevel()
            35 -> clearFeatures()
            999 -> clearUninterpretedOption()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return (
            when (fieldName) {
                "deprecated" -> this.deprecated
                "idempotency_level", "idempotencyLevel" -> this.idempotencyLevel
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
                33 -> this.deprecated
                34 -> this.idempotencyLevel
                35 -> this.features
                999 -> this.uninterpretedOption
                else -> getFieldInExtensions(fieldNumber)
            }
            ) as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "deprecated" -> this.deprecated = value as Boolean
            "idempotency_level", "idempotencyLevel" -> this.idempotencyLevel = value as MethodOptions.IdempotencyLevel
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
            33 -> this.deprecated = value as Boolean
            34 -> this.idempotencyLevel = value as MethodOptions.IdempotencyLevel
            35 -> this.features = value as FeatureSet?
            999 -> {
                this.uninterpretedOption.clear()
                this.uninterpretedOption.addAll(value as Collection<UninterpretedOption>)
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "deprecated" -> hasDeprecated()
            "idempotency_level", "idempotencyLevel" -> hasIdempotencyLevel()
            "features" -> hasFeatures()
            "uninterpreted_option", "uninterpretedOption" -> hasUninterpretedOption()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            33 -> hasDeprecated()
            34 -> hasIdempotencyLevel()
            35 -> hasFeatures()
            999 -> hasUninterpretedOption()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Scalars must agree on both presence and value. features compares by equals, with null
     * matching null. The list is compared with contentEquals.
     */
    override fun equalsMessage(other: MethodOptions): Boolean {
        if (hasDeprecated() != other.hasDeprecated() || deprecated != other.deprecated) return false
        if (hasIdempotencyLevel() != other.hasIdempotencyLevel() || idempotencyLevel != other.idempotencyLevel) return false
        if (features != other.features) return false
        if (!uninterpretedOption.contentEquals(other.uninterpretedOption)) return false
        return true
    }

    /**
     * Mixes in each present scalar or message as its number times 37 and then its value times 31,
     * and does the same once for each list element, so every element feeds the hash. With only
     * deprecated = false set: (h*37 + 33)*31 + false.hashCode().
     */
    override fun computeHashCode(): Int {
        var code = javaClass.hashCode()
        if (hasDeprecated()) {
            code = code * 37 + 33
            code = code * 31 + deprecated.hashCode()
        }
        if (hasIdempotencyLevel()) {
            code = code * 37 + 34
            code = code * 31 + idempotencyLevel.hashCode()
        }
        if (hasFeatures()) {
            code = code * 37 + 35
            code = code * 31 + features!!.hashCode()
        }
        uninterpretedOption.forEach {
            code = code * 37 + 999
            code = code * 31 + it.hashCode()
        }
        return code
    }

    /**
     * Each tag is the field number shifted left three bits, ORed with the wire type: 264 = 33<<3|0
     * and 272 = 34<<3|0 are varints, while 282 = 35<<3|2 and 7994 = 999<<3|2 are length-delimited
     * messages. Each list element is written under its own tag.
     */
    override fun writeFields(writer: Writer) {
        if (hasDeprecated()) {
            writer.tag(264).bool(deprecated)
        }
        if (hasIdempotencyLevel()) {
            writer.tag(272).enum(idempotencyLevel)
        }
        if (hasFeatures()) {
            writer.tag(282).message(features)
        }
        uninterpretedOption.forEach {
            writer.tag(7994).message(it)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            33 -> this.deprecated = reader.bool()
            // The enum arrives as a varint int32 number, so the level is rebuilt from the number
            // read.
            34 -> this.idempotencyLevel = MethodOptions.IdempotencyLevel(reader.int32())
            // Each occurrence of field 35 builds a fresh FeatureSet that replaces the current one.
            // Each occurrence of field 999, by contrast, appends one element to the list.
            35 -> this.features = FeatureSet.newMutable().apply { readFrom(reader) }
            999 -> this.uninterpretedOption.add(UninterpretedOption.newMutable().apply { readFrom(reader) })
            else -> return false
        }
        return true
    }
}
