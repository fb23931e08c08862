/*
 * Holds a mutable set of oneof options with two fields: field 1 `features` and the repeated field
 * 999 `uninterpretedOption`. Each field can be read, set, cleared or tested by field number or by
 * name, in both camelCase and snake_case spellings. Any other name or number is passed to the
 * extension handlers. `writeFields` and `readField` define the wire form. Merging and cloning
 * reuse that form: the other message is serialized and its bytes are read back into this one.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.FeatureSet
import com.daldario.sisyphus.protobuf.primitives.OneofOptions
import com.daldario.sisyphus.protobuf.primitives.UninterpretedOption

@InternalProtoApi
internal class OneofOptionsImpl : AbstractMutableMessage<OneofOptions, MutableOneofOptions>(), MutableOneofOptions {
    override var features: FeatureSet? = null

    override val uninterpretedOption: MutableList<UninterpretedOption> = mutableListOf()

    override fun hasFeatures(): Boolean {
        return features != null
    }

    /**
     * Returns the value that was removed, or null when the field was unset, so callers can tell
     * whether anything was cleared.
     */
    override fun clearFeatures(): FeatureSet? {
        if (!hasFeatures()) return null
        val result = features
        features = null
        return result
    }

    override fun hasUninterpretedOption(): Boolean {
        return uninterpretedOption.isNotEmpty()
    }

    /**
     * Copies the list before clearing it, because the returned snapshot would otherwise be emptied
     * along with the backing list.
     */
    override fun clearUninterpretedOption(): List<UninterpretedOption> {
        val result = uninterpretedOption.toList()
        uninterpretedOption.clear()
        return result
    }

    override fun support(): MessageSupport<OneofOptions, MutableOneofOptions> = OneofOptions

    /**
     * Works by a byte round trip. Under `readField`, a `features` entry in `other` replaces the
     * current one, while its uninterpreted options are appended after any already present.
     */
    override fun mergeWith(other: OneofOptions?) {
        other ?: return
        val data = other.toProto()
        this.readFrom(Reader(data.inputStream()), data.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableOneofOptions {
        // Builds a fresh instance and merges this one into it. The copy goes through
        // serialization, so it never shares the backing list with this message.
        return OneofOptionsImpl().apply { mergeWith(this@OneofOptionsImpl) }
    }

    override fun clear() {
        clearFeatures()
        clearUninterpretedOption()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "features" -> clearFeatures()
            "uninterpretedOption" -> clearUninterpretedOption()
            "uninterpreted_option" -> clearUninterpretedOption()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearFeatures()
            999 -> clearUninterpretedOption()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> getFieldInCurrent(fieldName: String): T {
        return (
            when (fieldName) {
                "features" -> features
                "uninterpretedOption" -> uninterpretedOption
                "uninterpreted_option" -> uninterpretedOption
                else -> getFieldInExtensions(fieldName)
            }
            ) as T
    }

    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return (
            when (fieldNumber) {
                1 -> features
                999 -> uninterpretedOption
                else -> getFieldInExtensions(fieldNumber)
            }
            ) as T
    }

    /**
     * The list property is a `val`, so assigning a list swaps its contents in place and keeps the
     * same list object.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "features" -> features = value as FeatureSet?
            "uninterpretedOption" -> { uninterpretedOption.clear(); uninterpretedOption.addAll(value as List<UninterpretedOption>) }
            "uninterpreted_option" -> { uninterpretedOption.clear(); uninterpretedOption.addAll(value as List<UninterpretedOption>) }
            else -> this.setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> features = value as FeatureSet?
            999 -> { uninterpretedOption.clear(); uninterpretedOption.addAll(value as List<UninterpretedOption>) }
            else -> this.setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "features" -> hasFeatures()
            "uninterpretedOption" -> hasUninterpretedOption()
            "uninterpreted_option" -> hasUninterpretedOption()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasFeatures()
            999 -> hasUninterpretedOption()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equalsMessage(other: OneofOptions): Boolean {
        if (features != other.features) return false
        if (!uninterpretedOption.contentEquals(other.uninterpretedOption)) return false
        return true
    }

    override fun computeHashCode(): Int {
        // Starts from the class hash, so an empty message hashes to `javaClass.hashCode()`. Each
        // present value mixes in its field number times 37, then its own hash times 31. Every list
        // item repeats this step, so the item order changes the result.
        var result = this.javaClass.hashCode()
        if (hasFeatures()) {
            result = result * 37 + 1
            result = result * 31 + features!!.hashCode()
        }
        for (item in uninterpretedOption) {
            result = result * 37 + 999
            result = result * 31 + item.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        if (hasFeatures()) {
            // Each tag packs the field number and wire type 2 (length-delimited): (1 << 3) | 2 =
            // 10 here, and (999 << 3) | 2 = 7994 below.
            writer.tag(10).message(features)
        }
        for (item in uninterpretedOption) {
            writer.tag(7994).message(item)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // The wire type is not checked. Field 1 replaces `features` with a newly read message, and
        // each field 999 record adds one entry. Returning false hands any other field back to the
        // caller.
        when (field) {
            1 -> {
                features = FeatureSet.newMutable().apply { readFrom(reader) }
            }
            999 -> {
                uninterpretedOption.add(UninterpretedOption.newMutable().apply { readFrom(reader) })
            }
            else -> return false
        }
        return true
    }
}
