/*
 * Holds the mutable state of a ServiceOptions message: an optional features message, a deprecated
 * flag with explicit presence, and a repeated uninterpretedOption list. The generic accessors map
 * field names and the numbers 33, 34 and 999 onto the typed has/clear methods and setters, and
 * pass anything else to the extension handlers. writeFields encodes the fields that are set, and
 * readField parses one field at a time. mergeWith and cloneMutable reuse that round trip: the
 * other message is encoded, then read back into this one.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.FeatureSet
import com.daldario.sisyphus.protobuf.primitives.ServiceOptions
import com.daldario.sisyphus.protobuf.primitives.UninterpretedOption

@InternalProtoApi
class ServiceOptionsImpl : AbstractMutableMessage<ServiceOptions, MutableServiceOptions>(), MutableServiceOptions {
    override var features: FeatureSet? = null
    /**
     * Presence is tracked in _hasDeprecated, so setting false still counts as set and gets
     * written. While the flag is unset, the getter reports false whatever the backing field holds.
     */
    override var deprecated: Boolean = false
        get() = if (_hasDeprecated) field else false
        set(value) {
            field = value
            _hasDeprecated = true
        }
    override val uninterpretedOption = mutableListOf<UninterpretedOption>()
    private var _hasDeprecated: Boolean = false

    override fun hasFeatures(): Boolean = features != null

    override fun clearFeatures(): FeatureSet? {
        if (!hasFeatures()) return null
        // Returns the value held before clearing; null means nothing was set.
        return features!!.also {
            features = null
        }
    }

    override fun hasDeprecated(): Boolean = _hasDeprecated

    override fun clearDeprecated(): Boolean? {
        if (!hasDeprecated()) return null
        // Returns the previous flag, then resets both the value and its presence, so hasDeprecated
        // is false afterwards.
        return deprecated!!.also {
            deprecated = false
            _hasDeprecated = false
        }
    }

    override fun hasUninterpretedOption(): Boolean = uninterpretedOption.isNotEmpty()

    override fun clearUninterpretedOption(): List<UninterpretedOption> {
        // The copy is taken before clearing, so the returned list keeps its elements after the
        // backing list is emptied.
        return uninterpretedOption.toList().also {
            uninterpretedOption.clear()
        }
    }

    override fun support(): MessageSupport<ServiceOptions, MutableServiceOptions> = ServiceOptions

    override fun mergeWith(other: ServiceOptions?) {
        if (other == null) return
        val proto = other.toProto()
        // Reading appends to uninterpretedOption and overwrites deprecated if other carries it. If
        // other carries features, reading replaces the current features with a freshly parsed
        // instance rather than merging the two.
        readFrom(Reader(proto.inputStream()), proto.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableServiceOptions = ServiceOptionsImpl().also {
        // The new instance starts empty, so the round trip through the encoded form rebuilds every
        // field, nested messages included, as new objects.
        it.mergeWith(this)
    }

    override fun clear() {
        clearFeatures()
        clearDeprecated()
        clearUninterpretedOption()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
        "deprecated" -> clearDeprecated()
        "features" -> clearFeatures()
        "uninterpretedOption", "uninterpreted_option" -> clearUninterpretedOption()
        else -> clearFieldInExtensions(fieldName)
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? = when (fieldNumber) {
        // These numbers match the ones readField dispatches on.
        33 -> clearDeprecated()
        34 -> clearFeatures()
        999 -> clearUninterpretedOption()
        else -> clearFieldInExtensions(fieldNumber)
    }

    override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
        "deprecated" -> deprecated as T
        "features" -> features as T
        "uninterpretedOption", "uninterpreted_option" -> uninterpretedOption as T
        else -> getFieldInExtensions(fieldName)
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T = when (fieldNumber) {
        33 -> deprecated as T
        34 -> features as T
        999 -> uninterpretedOption as T
        else -> getFieldInExtensions(fieldNumber)
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "deprecated" -> this.deprecated = value as Boolean
            "features" -> this.features = value as FeatureSet?
            "uninterpretedOption", "uninterpreted_option" -> {
                // Setting replaces the list contents rather than appending; a value that is not a
                // Collection fails the cast.
                this.uninterpretedOption.clear()
                this.uninterpretedOption += value as Collection<UninterpretedOption>
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            33 -> this.deprecated = value as Boolean
            34 -> this.features = value as FeatureSet?
            999 -> {
                this.uninterpretedOption.clear()
                this.uninterpretedOption += value as Collection<UninterpretedOption>
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
        "deprecated" -> hasDeprecated()
        "features" -> hasFeatures()
        "uninterpretedOption", "uninterpreted_option" -> hasUninterpretedOption()
        else -> hasFieldInExtensions(fieldName)
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when (fieldNumber) {
        33 -> hasDeprecated()
        34 -> hasFeatures()
        999 -> hasUninterpretedOption()
        else -> hasFieldInExtensions(fieldNumber)
    }

    override fun equalsMessage(other: ServiceOptions): Boolean {
        if (features != other.features) return false
        if (deprecated != other.deprecated) return false
        if (!uninterpretedOption.contentEquals(other.uninterpretedOption)) return false
        return true
    }

    override fun computeHashCode(): Int {
        // Each present field adds its number, then its value. With only deprecated=true set and c
        // the class hash, the result is (c*37+33)*31 + true.hashCode().
        var result = this.javaClass.hashCode()
        if (hasFeatures()) {
            result = result * 37 + 34
            result = result * 31 + features!!.hashCode()
        }
        if (hasDeprecated()) {
            result = result * 37 + 33
            result = result * 31 + deprecated.hashCode()
        }
        uninterpretedOption.forEach {
            result = result * 37 + 999
            result = result * 31 + it.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        // Tags are (field number shl 3) or wire type, written in field-number order
        if (hasDeprecated()) {
            // Deprecated is field 33 with varint wire type 0, giving 33 shl 3 = 0x108. Features is
            // field 34 with length-delimited type 2, giving 0x112. uninterpretedOption is field
            // 999 with type 2, giving 0x1f3a.
            writer.tag(0x108).bool(deprecated)
        }
        if (hasFeatures()) {
            writer.tag(0x112).message(features)
        }
        uninterpretedOption.forEach {
            // Each element gets its own tag and length-delimited body.
            writer.tag(0x1f3a).message(it)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // The wire argument is not consulted; the field number alone selects the parser.
        when (field) {
            34 -> features = FeatureSet.newMutable().also {
                it.readFrom(reader)
            }
            33 -> deprecated = reader.bool()
            999 -> uninterpretedOption += UninterpretedOption.newMutable().also {
                it.readFrom(reader)
            }
            else -> return false
        }
        // True means this message consumed the field; the else branch returns false for numbers it
        // does not know.
        return true
    }
}
