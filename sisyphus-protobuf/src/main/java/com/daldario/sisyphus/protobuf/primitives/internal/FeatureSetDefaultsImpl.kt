/*
 * Implements the mutable form of a protobuf message that holds a list of per-edition feature
 * defaults and a minimum and a maximum edition, plus a nested message that pairs one edition with
 * an optional FeatureSet. Each singular Edition field keeps a private presence flag next to its
 * value: the getter returns a fresh Edition() while the flag is unset, the setter raises it, and
 * the clear methods return the old value and lower it. Field access by name (snake_case or
 * camelCase) or by number goes through when-blocks that fall back to extensions. Merging and
 * cloning serialize the source and read the bytes back, so they follow readField's rules.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.Edition
import com.daldario.sisyphus.protobuf.primitives.FeatureSet
import com.daldario.sisyphus.protobuf.primitives.FeatureSetDefaults
import java.io.ByteArrayInputStream

@InternalProtoApi
public class FeatureSetDefaultsImpl :
    AbstractMutableMessage<FeatureSetDefaults, MutableFeatureSetDefaults>(),
    MutableFeatureSetDefaults {
    /**
     * Repeated field 1 with no presence flag, so hasDefaults() is true only while the list is
     * non-empty, and an empty list is never written.
     */
    override val defaults: MutableList<FeatureSetDefaults.FeatureSetEditionDefault> = mutableListOf()

    /**
     * Needed because a stored Edition() cannot be told apart from an unset field. Only the setter
     * raises this flag, and only the clear method lowers it.
     */
    private var _hasMinimumEdition: Boolean = false

    /**
     * While the flag is unset, the getter ignores the stored value and returns a new Edition(). A
     * stale value left in the field is therefore never seen.
     */
    override var minimumEdition: Edition = Edition()
        get() = if (_hasMinimumEdition) field else Edition()
        set(value) {
            field = value
            _hasMinimumEdition = true
        }

    private var _hasMaximumEdition: Boolean = false

    override var maximumEdition: Edition = Edition()
        get() = if (_hasMaximumEdition) field else Edition()
        set(value) {
            field = value
            _hasMaximumEdition = true
        }

    override fun hasDefaults(): Boolean = defaults.isNotEmpty()

    /**
     * Copies the list before clearing it in place, so the caller keeps the removed items. An empty
     * field returns an empty list, not null.
     */
    override fun clearDefaults(): List<FeatureSetDefaults.FeatureSetEditionDefault> {
        val old = defaults.toList()
        defaults.clear()
        return old
    }

    override fun hasMinimumEdition(): Boolean = _hasMinimumEdition

    override fun clearMinimumEdition(): Edition? {
        if (!hasMinimumEdition()) {
            return null
        }
        val old = minimumEdition
        // The assignment goes through the setter and raises the flag again, so the flag must be
        // lowered after it, not before.
        minimumEdition = Edition()
        _hasMinimumEdition = false
        return old
    }

    override fun hasMaximumEdition(): Boolean = _hasMaximumEdition

    override fun clearMaximumEdition(): Edition? {
        if (!hasMaximumEdition()) {
            return null
        }
        val old = maximumEdition
        // Same order as in clearMinimumEdition: reset through the setter first, then lower the
        // flag the setter just raised.
        maximumEdition = Edition()
        _hasMaximumEdition = false
        return old
    }

    override fun support(): MessageSupport<FeatureSetDefaults, MutableFeatureSetDefaults> =
        FeatureSetDefaults.Companion

    override fun mergeWith(other: FeatureSetDefaults?) {
        other ?: return
        // Writes other to bytes and reads them into this. Defaults from other are appended to the
        // existing list. Each edition is overwritten only if it is present in other, because
        // writeFields skips absent fields.
        other.toProto().let { readFrom(Reader(ByteArrayInputStream(it)), it.size) }
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableFeatureSetDefaults {
        // Produces a copy that shares no mutable state with this, because the empty clone is
        // filled from serialized bytes rather than by sharing the defaults list.
        val clone = FeatureSetDefaultsImpl()
        clone.mergeWith(this)
        return clone
    }

    override fun clear() {
        clearDefaults()
        clearMinimumEdition()
        clearMaximumEdition()
    }

    /**
     * Accepts both the proto field name and the Kotlin property name. Any other name is passed on
     * to the extension handling.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
        "defaults" -> clearDefaults()
        "minimum_edition", "minimumEdition" -> clearMinimumEdition()
        "maximum_edition", "maximumEdition" -> clearMaximumEdition()
        else -> clearFieldInExtensions(fieldName)
    }

    /**
     * The numbers 1, 4 and 5 match the field numbers encoded in the tags used by writeFields and
     * readField.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? = when (fieldNumber) {
        1 -> clearDefaults()
        4 -> clearMinimumEdition()
        5 -> clearMaximumEdition()
        else -> clearFieldInExtensions(fieldNumber)
    }

    /**
     * The result is an unchecked cast to T. An absent edition comes back as Edition(), not null,
     * so callers who need presence must use hasFieldInCurrent.
     */
    override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
        "defaults" -> defaults
        "minimum_edition", "minimumEdition" -> minimumEdition
        "maximum_edition", "maximumEdition" -> maximumEdition
        else -> getFieldInExtensions<T>(fieldName)
    } as T

    override fun <T> getFieldInCurrent(fieldNumber: Int): T = when (fieldNumber) {
        1 -> defaults
        4 -> minimumEdition
        5 -> maximumEdition
        else -> getFieldInExtensions<T>(fieldNumber)
    } as T

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "defaults" -> {
                // Replaces the whole list rather than appending. A value that is not a Collection
                // fails the cast with a ClassCastException, after the list has already been
                // cleared.
                defaults.clear()
                defaults.addAll(value as Collection<FeatureSetDefaults.FeatureSetEditionDefault>)
            }
            "minimum_edition", "minimumEdition" -> {
                // Any assigned value, including Edition(), marks the field as present.
                minimumEdition = value as Edition
            }
            "maximum_edition", "maximumEdition" -> {
                maximumEdition = value as Edition
            }
            else -> setFieldInExtensions<T>(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> {
                defaults.clear()
                defaults.addAll(value as Collection<FeatureSetDefaults.FeatureSetEditionDefault>)
            }
            4 -> {
                minimumEdition = value as Edition
            }
            5 -> {
                maximumEdition = value as Edition
            }
            else -> setFieldInExtensions<T>(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
        "defaults" -> hasDefaults()
        "minimum_edition", "minimumEdition" -> hasMinimumEdition()
        "maximum_edition", "maximumEdition" -> hasMaximumEdition()
        else -> hasFieldInExtensions(fieldName)
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when (fieldNumber) {
        1 -> hasDefaults()
        4 -> hasMinimumEdition()
        5 -> hasMaximumEdition()
        else -> hasFieldInExtensions(fieldNumber)
    }

    /**
     * Compares through the getters, so the presence flags are not consulted directly. An unset
     * edition is compared as Edition().
     */
    override fun equalsMessage(other: FeatureSetDefaults): Boolean {
        if (!defaults.contentEquals(other.defaults)) {
            return false
        }
        if (minimumEdition != other.minimumEdition) {
            return false
        }
        if (maximumEdition != other.maximumEdition) {
            return false
        }
        return true
    }

    override fun computeHashCode(): Int {
        // Starts from the class hash. Each present value is mixed in as (result * 37 +
        // fieldNumber) * 31 + valueHash, with Int overflow wrapping. For example, from h, one
        // default with hash d gives h * 1147 + 31 + d.
        var result = javaClass.hashCode()
        defaults.forEach {
            result *= 37
            result += 1
            result *= 31
            result += it.hashCode()
        }
        if (hasMinimumEdition()) {
            result *= 37
            result += 4
            result *= 31
            result += minimumEdition.hashCode()
        }
        if (hasMaximumEdition()) {
            result *= 37
            result += 5
            result *= 31
            result += maximumEdition.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        // Tag 10 is field 1, length-delimited (1 << 3 | 2). One tag is written per list element.
        defaults.forEach { writer.tag(10).message(it) }
        if (hasMinimumEdition()) {
            // Tag 32 is field 4 as a varint (4 << 3 | 0), and tag 40 below is field 5 (5 << 3 |
            // 0). Fields are written in ascending field-number order.
            writer.tag(32).enum(minimumEdition)
        }
        if (hasMaximumEdition()) {
            writer.tag(40).enum(maximumEdition)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            // Each occurrence of field 1 appends a newly read nested message. The wire argument is
            // not checked here.
            1 -> defaults += FeatureSetDefaults.FeatureSetEditionDefault.newMutable().apply { readFrom(reader) }
            // Any int32 read is wrapped in an Edition as is. Assigning through the setter marks
            // the field present.
            4 -> minimumEdition = Edition(reader.int32())
            5 -> maximumEdition = Edition(reader.int32())
            else -> return false
        }
        return true
    }

    /**
     * Nested message with edition as field 3, which uses a presence flag like the outer editions,
     * and features as field 2, which uses null to mean absent.
     */
    @InternalProtoApi
    public class FeatureSetEditionDefaultImpl :
        AbstractMutableMessage<FeatureSetDefaults.FeatureSetEditionDefault, MutableFeatureSetDefaults.MutableFeatureSetEditionDefault>(),
        MutableFeatureSetDefaults.MutableFeatureSetEditionDefault {
        private var _hasEdition: Boolean = false

        override var edition: Edition = Edition()
            get() = if (_hasEdition) field else Edition()
            set(value) {
                field = value
                _hasEdition = true
            }

        /**
         * Null means absent. There is no separate flag, so setting null through setFieldInCurrent
         * clears the field.
         */
        override var features: FeatureSet? = null

        override fun hasEdition(): Boolean = _hasEdition

        override fun clearEdition(): Edition? {
            if (!hasEdition()) {
                return null
            }
            val old = edition
            edition = Edition()
            _hasEdition = false
            return old
        }

        override fun hasFeatures(): Boolean = features != null

        /**
         * Returns the removed FeatureSet, or null when none was set, so a null result cannot tell
         * "absent" from "cleared".
         */
        override fun clearFeatures(): FeatureSet? {
            if (!hasFeatures()) {
                return null
            }
            val old = features
            features = null
            return old
        }

        override fun support():
            MessageSupport<FeatureSetDefaults.FeatureSetEditionDefault, MutableFeatureSetDefaults.MutableFeatureSetEditionDefault> =
            FeatureSetDefaults.FeatureSetEditionDefault.Companion

        override fun mergeWith(other: FeatureSetDefaults.FeatureSetEditionDefault?) {
            other ?: return
            other.toProto().let { readFrom(Reader(ByteArrayInputStream(it)), it.size) }
        }

        @InternalProtoApi
        override fun cloneMutable(): MutableFeatureSetDefaults.MutableFeatureSetEditionDefault {
            val clone = FeatureSetEditionDefaultImpl()
            clone.mergeWith(this)
            return clone
        }

        override fun clear() {
            clearEdition()
            clearFeatures()
        }

        override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
            "edition" -> clearEdition()
            "features" -> clearFeatures()
            else -> clearFieldInExtensions(fieldName)
        }

        /**
         * Numbers follow the proto field numbers, so features is 2 and edition is 3, even though
         * edition is declared first.
         */
        override fun clearFieldInCurrent(fieldNumber: Int): Any? = when (fieldNumber) {
            3 -> clearEdition()
            2 -> clearFeatures()
            else -> clearFieldInExtensions(fieldNumber)
        }

        override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
            "edition" -> edition
            "features" -> features
            else -> getFieldInExtensions<T>(fieldName)
        } as T

        override fun <T> getFieldInCurrent(fieldNumber: Int): T = when (fieldNumber) {
            3 -> edition
            2 -> features
            else -> getFieldInExtensions<T>(fieldNumber)
        } as T

        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName) {
                "edition" -> {
                    edition = value as Edition
                }
                "features" -> {
                    // The cast to FeatureSet? accepts null and then leaves the field absent.
                    features = value as FeatureSet?
                }
                else -> setFieldInExtensions<T>(fieldName, value)
            }
        }

        override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                3 -> {
                    edition = value as Edition
                }
                2 -> {
                    features = value as FeatureSet?
                }
                else -> setFieldInExtensions<T>(fieldNumber, value)
            }
        }

        override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
            "edition" -> hasEdition()
            "features" -> hasFeatures()
            else -> hasFieldInExtensions(fieldName)
        }

        override fun hasFieldInCurrent(fieldNumber: Int): Boolean = when (fieldNumber) {
            3 -> hasEdition()
            2 -> hasFeatures()
            else -> hasFieldInExtensions(fieldNumber)
        }

        /**
         * Kotlin's != on the nullable features also treats two null values as equal.
         */
        override fun equalsMessage(other: FeatureSetDefaults.FeatureSetEditionDefault): Boolean {
            if (edition != other.edition) {
                return false
            }
            if (features != other.features) {
                return false
            }
            return true
        }

        override fun computeHashCode(): Int {
            var result = javaClass.hashCode()
            // Same mixing scheme as the outer hash, keyed by field numbers 3 and 2. Fields that
            // are absent add nothing.
            if (hasEdition()) {
                result *= 37
                result += 3
                result *= 31
                result += edition.hashCode()
            }
            if (hasFeatures()) {
                result *= 37
                result += 2
                result *= 31
                // hasFeatures() has just checked features against null, which is what lets the !!
                // pass.
                result += features!!.hashCode()
            }
            return result
        }

        override fun writeFields(writer: Writer) {
            if (hasFeatures()) {
                // Tag 18 is field 2 length-delimited (2 << 3 | 2). Tag 24 is field 3 as a varint
                // (3 << 3 | 0). Features goes first because its field number is lower.
                // hasFeatures() guarantees that features is non-null here.
                writer.tag(18).message(features)
            }
            if (hasEdition()) {
                writer.tag(24).enum(edition)
            }
        }

        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            when (field) {
                // Field 3 is read as a raw int32 and wrapped into an Edition.
                3 -> edition = Edition(reader.int32())
                // A repeated occurrence of field 2 replaces the earlier FeatureSet instead of
                // merging into it.
                2 -> features = FeatureSet.newMutable().apply { readFrom(reader) }
                else -> return false
            }
            return true
        }
    }
}
