/*
 * Implements the mutable form of a protobuf uninterpreted option, made of a name built from parts
 * plus literal values, together with its nested name part type. Both types encode to and from the
 * protobuf wire format. The outer class keeps its six scalar values behind private presence flags
 * that their setters turn on, while the name parts live in a plain list whose emptiness is their
 * presence. Generic access by field name or number routes to the typed accessors and falls back to
 * the extension handlers for anything unknown. Merging and cloning reuse the serialization path:
 * they serialize the source and parse the bytes into the target through readField.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.UninterpretedOption

/**
 * Keeps the repeated name parts in a list and each scalar next to a private presence flag, so a
 * value set to its default still counts as present and is still written out.
 */
@InternalProtoApi
internal class UninterpretedOptionImpl :
    AbstractMutableMessage<UninterpretedOption, MutableUninterpretedOption>(),
    MutableUninterpretedOption {
    /**
     * The list's emptiness is its only presence signal, since it has no flag, and callers may add
     * or remove parts directly through this exposed mutable list.
     */
    override val name: MutableList<UninterpretedOption.NamePart> = mutableListOf()

    override fun hasName(): Boolean = name.isNotEmpty()

    /**
     * Takes a snapshot with toList before clearing, so the returned list keeps the old parts; on
     * an empty list it returns an empty list rather than null, unlike the scalar clear methods.
     */
    override fun clearName(): List<UninterpretedOption.NamePart> {
        val previous = name.toList()
        name.clear()
        return previous
    }

    /**
     * While the flag is false the getter hides the stored value and yields "". The setter marks
     * the field present even when given "", so hasIdentifierValue() turns true and writeFields
     * emits an empty string.
     */
    override var identifierValue: String = ""
        get() = if (_hasIdentifierValue) field else ""
        set(value) {
            field = value
            _hasIdentifierValue = true
        }

    private var _hasIdentifierValue: Boolean = false

    override fun hasIdentifierValue(): Boolean = _hasIdentifierValue

    /**
     * Returns null when the field was never set or was already cleared, otherwise the value it
     * held.
     */
    override fun clearIdentifierValue(): String? {
        if (!hasIdentifierValue()) return null

        val previous = identifierValue
        identifierValue = ""
        // Must follow the reset assignment, because the setter on the line above turns the flag
        // back on; without this step the field would still report as present.
        _hasIdentifierValue = false
        return previous
    }

    /**
     * Same presence scheme with 0u as the default: the flag decides hasPositiveIntValue(), not
     * whether the value is nonzero.
     */
    override var positiveIntValue: ULong = 0u
        get() = if (_hasPositiveIntValue) field else 0u
        set(value) {
            field = value
            _hasPositiveIntValue = true
        }

    private var _hasPositiveIntValue: Boolean = false

    override fun hasPositiveIntValue(): Boolean = _hasPositiveIntValue

    override fun clearPositiveIntValue(): ULong? {
        if (!hasPositiveIntValue()) return null

        val previous = positiveIntValue
        positiveIntValue = 0u
        _hasPositiveIntValue = false
        return previous
    }

    /**
     * Stored as a signed Long and written with int64; setting -7L turns on the flag, and
     * writeFields then emits it under tag 40.
     */
    override var negativeIntValue: Long = 0L
        get() = if (_hasNegativeIntValue) field else 0L
        set(value) {
            field = value
            _hasNegativeIntValue = true
        }

    private var _hasNegativeIntValue: Boolean = false

    override fun hasNegativeIntValue(): Boolean = _hasNegativeIntValue

    override fun clearNegativeIntValue(): Long? {
        if (!hasNegativeIntValue()) return null

        val previous = negativeIntValue
        negativeIntValue = 0L
        _hasNegativeIntValue = false
        return previous
    }

    /**
     * Explicitly setting 0.0 still turns on the flag, so hasDoubleValue() returns true while
     * computeHashCode, which tests the value instead, skips it.
     */
    override var doubleValue: Double = 0.0
        get() = if (_hasDoubleValue) field else 0.0
        set(value) {
            field = value
            _hasDoubleValue = true
        }

    private var _hasDoubleValue: Boolean = false

    override fun hasDoubleValue(): Boolean = _hasDoubleValue

    override fun clearDoubleValue(): Double? {
        if (!hasDoubleValue()) return null

        val previous = doubleValue
        doubleValue = 0.0
        _hasDoubleValue = false
        return previous
    }

    /**
     * Holds raw bytes rather than text. The setter keeps the given array by reference and the
     * getter hands out that same array, so later changes to it show through.
     */
    override var stringValue: ByteArray = byteArrayOf()
        get() = if (_hasStringValue) field else byteArrayOf()
        set(value) {
            field = value
            _hasStringValue = true
        }

    private var _hasStringValue: Boolean = false

    override fun hasStringValue(): Boolean = _hasStringValue

    override fun clearStringValue(): ByteArray? {
        if (!hasStringValue()) return null

        val previous = stringValue
        stringValue = byteArrayOf()
        _hasStringValue = false
        return previous
    }

    override var aggregateValue: String = ""
        get() = if (_hasAggregateValue) field else ""
        set(value) {
            field = value
            _hasAggregateValue = true
        }

    private var _hasAggregateValue: Boolean = false

    override fun hasAggregateValue(): Boolean = _hasAggregateValue

    override fun clearAggregateValue(): String? {
        if (!hasAggregateValue()) return null

        val previous = aggregateValue
        aggregateValue = ""
        _hasAggregateValue = false
        return previous
    }

    /**
     * Returns the companion of UninterpretedOption as the support object for this message type.
     */
    override fun support(): MessageSupport<UninterpretedOption, MutableUninterpretedOption> {
        return UninterpretedOption.Companion
    }

    /**
     * Merges by round trip through bytes: other is serialized with toProto and parsed into this
     * instance with readFrom. Because readField assigns scalars through their setters and appends
     * name parts, scalars found in the bytes overwrite ours while parts accumulate. For example,
     * merging parts [b] into parts [a] gives [a, b], and a null argument changes nothing.
     */
    override fun mergeWith(other: UninterpretedOption?) {
        if (other == null) return

        val proto = other.toProto()
        readFrom(Reader(proto.inputStream()), proto.size)
    }

    /**
     * Builds the copy by merging this into an empty instance, so its fields come from decoding
     * this instance's serialized form rather than from copying field by field.
     */
    @InternalProtoApi
    override fun cloneMutable(): MutableUninterpretedOption {
        val newInstance = UninterpretedOptionImpl()
        newInstance.mergeWith(this)
        return newInstance
    }

    /**
     * Resets each field through its own clear method, leaving every presence flag false and the
     * name list empty; nothing in this method touches extensions.
     */
    override fun clear() {
        this.clearName()
        this.clearIdentifierValue()
        this.clearPositiveIntValue()
        this.clearNegativeIntValue()
        this.clearDoubleValue()
        this.clearStringValue()
        this.clearAggregateValue()
    }

    /**
     * Accepts both the snake_case and the camelCase spelling of each field and maps both to the
     * same clear method, passing any other name to clearFieldInExtensions. The result is what that
     * clear method returns, such as null for an unset scalar.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "doubleValue" -> this.clearDoubleValue()
            "stringValue" -> this.clearStringValue()
            "positiveIntValue" -> this.clearPositiveIntValue()
            "name" -> this.clearName()
            "aggregateValue" -> this.clearAggregateValue()
            "string_value" -> this.clearStringValue()
            "identifier_value" -> this.clearIdentifierValue()
            "aggregate_value" -> this.clearAggregateValue()
            "negative_int_value" -> this.clearNegativeIntValue()
            "double_value" -> this.clearDoubleValue()
            "positive_int_value" -> this.clearPositiveIntValue()
            "negativeIntValue" -> this.clearNegativeIntValue()
            "identifierValue" -> this.clearIdentifierValue()
            else -> this.clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Dispatches on field numbers 2 through 8; number 1 and every other number fall through to the
     * extension handler.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            2 -> this.clearName()
            3 -> this.clearIdentifierValue()
            4 -> this.clearPositiveIntValue()
            5 -> this.clearNegativeIntValue()
            6 -> this.clearDoubleValue()
            7 -> this.clearStringValue()
            8 -> this.clearAggregateValue()
            else -> this.clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The final cast to T is unchecked because T is erased, so asking for the wrong type fails
     * only where the caller uses the value. Unset scalars come back as their defaults, and name
     * returns the live list, not a copy.
     */
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "doubleValue" -> this.doubleValue
            "stringValue" -> this.stringValue
            "positiveIntValue" -> this.positiveIntValue
            "name" -> this.name
            "aggregateValue" -> this.aggregateValue
            "string_value" -> this.stringValue
            "identifier_value" -> this.identifierValue
            "aggregate_value" -> this.aggregateValue
            "negative_int_value" -> this.negativeIntValue
            "double_value" -> this.doubleValue
            "positive_int_value" -> this.positiveIntValue
            "negativeIntValue" -> this.negativeIntValue
            "identifierValue" -> this.identifierValue
            else -> this.getFieldInExtensions(fieldName)
        } as T
    }

    /**
     * Numeric counterpart of the lookup by name; for example, field 4 yields positiveIntValue,
     * which is 0u while unset.
     */
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            2 -> this.name
            3 -> this.identifierValue
            4 -> this.positiveIntValue
            5 -> this.negativeIntValue
            6 -> this.doubleValue
            7 -> this.stringValue
            8 -> this.aggregateValue
            else -> this.getFieldInExtensions(fieldNumber)
        } as T
    }

    /**
     * Number fields differ in strictness: doubleValue and negativeIntValue take any Number and
     * convert it, so an Int 3 becomes 3.0 or 3L. positiveIntValue needs a ULong, and any other
     * type fails the cast. Assigning through the setters marks each field present.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        return when (fieldName) {
            "doubleValue" -> this.doubleValue = (value as Number).toDouble()
            "stringValue" -> this.stringValue = value as ByteArray
            "positiveIntValue" -> this.positiveIntValue = value as ULong
            "name" -> {
                // Replaces rather than appends: the old parts are dropped before the given
                // collection is added, so the list ends up holding exactly those parts, in the
                // collection's order.
                this.name.clear()
                this.name += value as Collection<UninterpretedOption.NamePart>
            }
            "aggregateValue" -> this.aggregateValue = value as String
            "string_value" -> this.stringValue = value as ByteArray
            "identifier_value" -> this.identifierValue = value as String
            "aggregate_value" -> this.aggregateValue = value as String
            "negative_int_value" -> this.negativeIntValue = (value as Number).toLong()
            "double_value" -> this.doubleValue = (value as Number).toDouble()
            "positive_int_value" -> this.positiveIntValue = value as ULong
            "negativeIntValue" -> this.negativeIntValue = (value as Number).toLong()
            "identifierValue" -> this.identifierValue = value as String
            else -> this.setFieldInExtensions(fieldName, value)
        }
    }

    /**
     * Same conversions as the lookup by name; for field 5, a Double 2.9 is truncated by toLong to
     * 2.
     */
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        return when (fieldNumber) {
            2 -> {
                this.name.clear()
                this.name += value as Collection<UninterpretedOption.NamePart>
            }
            3 -> this.identifierValue = value as String
            4 -> this.positiveIntValue = value as ULong
            5 -> this.negativeIntValue = (value as Number).toLong()
            6 -> this.doubleValue = (value as Number).toDouble()
            7 -> this.stringValue = value as ByteArray
            8 -> this.aggregateValue = value as String
            else -> this.setFieldInExtensions(fieldNumber, value)
        }
    }

    /**
     * Reports scalar presence from the flags and name presence from list emptiness; unlisted names
     * defer to the extension check.
     */
    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "doubleValue" -> this.hasDoubleValue()
            "stringValue" -> this.hasStringValue()
            "positiveIntValue" -> this.hasPositiveIntValue()
            "name" -> this.hasName()
            "aggregateValue" -> this.hasAggregateValue()
            "string_value" -> this.hasStringValue()
            "identifier_value" -> this.hasIdentifierValue()
            "aggregate_value" -> this.hasAggregateValue()
            "negative_int_value" -> this.hasNegativeIntValue()
            "double_value" -> this.hasDoubleValue()
            "positive_int_value" -> this.hasPositiveIntValue()
            "negativeIntValue" -> this.hasNegativeIntValue()
            "identifierValue" -> this.hasIdentifierValue()
            else -> this.hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            2 -> this.hasName()
            3 -> this.hasIdentifierValue()
            4 -> this.hasPositiveIntValue()
            5 -> this.hasNegativeIntValue()
            6 -> this.hasDoubleValue()
            7 -> this.hasStringValue()
            8 -> this.hasAggregateValue()
            else -> this.hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares through the getters, which return defaults for unset fields, so a field never set
     * equals one set to its default and presence flags play no part. stringValue is compared by
     * byte content, not by array identity.
     */
    override fun equalsMessage(other: UninterpretedOption): Boolean {
        if (!this.name.contentEquals(other.name)) return false

        if (this.identifierValue != other.identifierValue) return false

        if (this.positiveIntValue != other.positiveIntValue) return false

        if (this.negativeIntValue != other.negativeIntValue) return false

        if (this.doubleValue != other.doubleValue) return false

        if (this.stringValue.contentEquals(other.stringValue).not()) {
            return false
        }
        if (this.aggregateValue != other.aggregateValue) return false

        return true
    }

    /**
     * Only fields holding a non-default value contribute. Each one mixes in its field number times 37 and then its
     * value times 31. A name list with two parts mixes in field 2 twice.
     */
    override fun computeHashCode(): Int {
        // Starts from the runtime class's hash and tests values rather than presence flags,
        // matching equalsMessage: an identifierValue explicitly set to "" adds nothing, just as it
        // compares equal to an unset one.
        var hashCode = javaClass.hashCode()
        // Parts are mixed in list order, so the same parts in another order generally give a
        // different hash.
        this.name.forEach {
            hashCode = hashCode * 37 + 2
            hashCode = hashCode * 31 + it.hashCode()
        }
        if (this.identifierValue.isNotEmpty()) {
            hashCode = hashCode * 37 + 3
            hashCode = hashCode * 31 + this.identifierValue.hashCode()
        }
        if (this.positiveIntValue != 0uL) {
            hashCode = hashCode * 37 + 4
            hashCode = hashCode * 31 + this.positiveIntValue.hashCode()
        }
        if (this.negativeIntValue != 0L) {
            hashCode = hashCode * 37 + 5
            hashCode = hashCode * 31 + this.negativeIntValue.hashCode()
        }
        if (this.doubleValue != 0.0) {
            hashCode = hashCode * 37 + 6
            hashCode = hashCode * 31 + this.doubleValue.hashCode()
        }
        if (this.stringValue.isNotEmpty()) {
            hashCode = hashCode * 37 + 7
            // contentHashCode makes arrays with equal bytes hash alike, in step with the content
            // comparison in equalsMessage.
            hashCode = hashCode * 31 + this.stringValue.contentHashCode()
        }
        if (this.aggregateValue.isNotEmpty()) {
            hashCode = hashCode * 37 + 8
            hashCode = hashCode * 31 + this.aggregateValue.hashCode()
        }
        return hashCode
    }

    /**
     * Emits fields in ascending field-number order, each behind a tag equal to the field number
     * shifted left by three, ORed with the wire type. Scalars go out only when their flag is set,
     * so a value explicitly set to its default is still written, and each name part becomes its
     * own nested message.
     */
    override fun writeFields(writer: Writer) {
        this.name.forEach {
            // 18 is field 2 with wire type 2, length-delimited: 2 * 8 + 2.
            writer.tag(18).message(it)
        }
        if (this.hasIdentifierValue()) {
            writer.tag(26).string(this.identifierValue)
        }
        if (this.hasPositiveIntValue()) {
            // 32 is field 4 with wire type 0, the varint encoding: 4 * 8 + 0.
            writer.tag(32).uint64(this.positiveIntValue)
        }
        if (this.hasNegativeIntValue()) {
            writer.tag(40).int64(this.negativeIntValue)
        }
        if (this.hasDoubleValue()) {
            // 49 is field 6 with wire type 1, the fixed 64-bit encoding used for a double: 6 * 8 +
            // 1.
            writer.tag(49).double(this.doubleValue)
        }
        if (this.hasStringValue()) {
            // 58 is field 7, length-delimited, the same wire type as the strings under tags 26 and
            // 66.
            writer.tag(58).bytes(this.stringValue)
        }
        if (this.hasAggregateValue()) {
            writer.tag(66).string(this.aggregateValue)
        }
    }

    /**
     * Decodes one field already identified by its number; the wire argument is not consulted, so
     * the number alone picks the decoder. Returning false for an unknown number signals that this
     * class did not read the field. A repeated scalar overwrites, so the last occurrence wins,
     * while each field 2 occurrence appends a part.
     */
    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            // Each occurrence builds a fresh mutable part and lets it read its own fields from the
            // same reader.
            2 -> this.name.add(
                UninterpretedOption.NamePart.newMutable().also { it.readFrom(reader) }
            )
            // Assigning through the setter turns on the presence flag, so a decoded empty string
            // still counts as present.
            3 -> this.identifierValue = reader.string()
            4 -> this.positiveIntValue = reader.uint64()
            5 -> this.negativeIntValue = reader.int64()
            6 -> this.doubleValue = reader.double()
            7 -> this.stringValue = reader.bytes()
            8 -> this.aggregateValue = reader.string()
            else -> return false
        }

        return true
    }

    /**
     * Holds one component of the option's name: its text and whether it names an extension. Both
     * fields are treated as always present, so there are no presence flags and neither field can
     * be cleared.
     */
    @InternalProtoApi
    internal class NamePartImpl :
        AbstractMutableMessage<UninterpretedOption.NamePart, MutableUninterpretedOption.MutableNamePart>(),
        MutableUninterpretedOption.MutableNamePart {
        /**
         * Has no default: reading it before any assignment, including through equalsMessage,
         * computeHashCode or writeFields, throws UninitializedPropertyAccessException.
         */
        override lateinit var namePart: String

        /**
         * Defaults to false, and that default is written and hashed like any assigned value.
         */
        override var isExtension: Boolean = false

        override fun support(): MessageSupport<UninterpretedOption.NamePart, MutableUninterpretedOption.MutableNamePart> {
            return UninterpretedOption.NamePart.Companion
        }

        /**
         * Uses the same byte round trip as the outer merge; with only two non-repeated fields,
         * each field found in other's bytes overwrites ours.
         */
        override fun mergeWith(other: UninterpretedOption.NamePart?) {
            if (other == null) return

            val proto = other.toProto()
            readFrom(Reader(proto.inputStream()), proto.size)
        }

        @InternalProtoApi
        override fun cloneMutable(): MutableUninterpretedOption.MutableNamePart {
            val newInstance = NamePartImpl()
            newInstance.mergeWith(this)
            return newInstance
        }

        /**
         * Leaves both fields as they are; the clear-by-field methods below refuse them too.
         */
        override fun clear() {
        }

        /**
         * Both spellings of each field throw IllegalArgumentException instead of clearing, and
         * only unknown names reach the extension handler.
         */
        override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName) {
                "is_extension" -> throw IllegalArgumentException("Field 'is_extension' is required field can't be clear.")
                "isExtension" -> throw IllegalArgumentException("Field 'is_extension' is required field can't be clear.")
                "name_part" -> throw IllegalArgumentException("Field 'name_part' is required field can't be clear.")
                "namePart" -> throw IllegalArgumentException("Field 'name_part' is required field can't be clear.")
                else -> this.clearFieldInExtensions(fieldName)
            }
        }

        /**
         * Same refusal by number, where 1 is name_part and 2 is is_extension.
         */
        override fun clearFieldInCurrent(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                1 -> throw IllegalArgumentException("Field 'name_part' is required field can't be clear.")
                2 -> throw IllegalArgumentException("Field 'is_extension' is required field can't be clear.")
                else -> this.clearFieldInExtensions(fieldNumber)
            }
        }

        override fun <T> getFieldInCurrent(fieldName: String): T {
            return when (fieldName) {
                "is_extension" -> this.isExtension
                "isExtension" -> this.isExtension
                "name_part" -> this.namePart
                "namePart" -> this.namePart
                else -> this.getFieldInExtensions(fieldName)
            } as T
        }

        override fun <T> getFieldInCurrent(fieldNumber: Int): T {
            return when (fieldNumber) {
                1 -> this.namePart
                2 -> this.isExtension
                else -> this.getFieldInExtensions(fieldNumber)
            } as T
        }

        /**
         * Casts strictly: is_extension needs a Boolean and name_part a String, with none of the
         * numeric conversion the outer message applies.
         */
        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            return when (fieldName) {
                "is_extension" -> this.isExtension = value as Boolean
                "isExtension" -> this.isExtension = value as Boolean
                "name_part" -> this.namePart = value as String
                "namePart" -> this.namePart = value as String
                else -> this.setFieldInExtensions(fieldName, value)
            }
        }

        override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
            return when (fieldNumber) {
                1 -> this.namePart = value as String
                2 -> this.isExtension = value as Boolean
                else -> this.setFieldInExtensions(fieldNumber, value)
            }
        }

        /**
         * Reports true for both fields in every case, even when namePart has not been assigned
         * yet.
         */
        override fun hasFieldInCurrent(fieldName: String): Boolean {
            return when (fieldName) {
                "is_extension" -> true
                "isExtension" -> true
                "name_part" -> true
                "namePart" -> true
                else -> this.hasFieldInExtensions(fieldName)
            }
        }

        override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
            return when (fieldNumber) {
                1 -> true
                2 -> true
                else -> this.hasFieldInExtensions(fieldNumber)
            }
        }

        /**
         * Compares both fields directly; because namePart is lateinit, this throws if this
         * instance's text was never assigned.
         */
        override fun equalsMessage(other: UninterpretedOption.NamePart): Boolean {
            if (this.namePart != other.namePart) return false

            if (this.isExtension != other.isExtension) return false

            return true
        }

        /**
         * Unlike the outer hash, both fields always contribute, so a part whose isExtension is
         * false still mixes in field 2.
         */
        override fun computeHashCode(): Int {
            var hashCode = javaClass.hashCode()
            hashCode = hashCode * 37 + 1
            hashCode = hashCode * 31 + this.namePart.hashCode()
            hashCode = hashCode * 37 + 2
            hashCode = hashCode * 31 + this.isExtension.hashCode()
            return hashCode
        }

        /**
         * Writes both fields every time: tag 10 is field 1, length-delimited, and tag 16 is field
         * 2 as a varint, so a false isExtension is written too.
         */
        override fun writeFields(writer: Writer) {
            writer.tag(10).string(this.namePart)
            writer.tag(16).bool(this.isExtension)
        }

        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            when (field) {
                // A known field seen twice is overwritten by the later value, and unknown numbers
                // return false.
                1 -> this.namePart = reader.string()
                2 -> this.isExtension = reader.bool()
                else -> return false
            }

            return true
        }
    }
}
