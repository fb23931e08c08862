/*
 * Holds a mutable, in-memory form of the UninterpretedOption message and its nested NamePart, with
 * presence tracking, access by field name or number, equality, hashing and protobuf wire encoding.
 * Each optional scalar pairs a backing value with a private presence flag. Its setter raises that
 * flag and calls invalidCache, and its clear method lowers the flag again. The name, number and
 * property lookups all map the same numbers 2 to 8 and pass anything else to the base class's
 * extension helpers. computeSize and writeFields visit only present fields in ascending number
 * order. readField decodes one already-tagged field at a time.
 */
package proto.internal.com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoReader
import com.daldario.sisyphus.protobuf.ProtoWriter
import com.daldario.sisyphus.protobuf.Size
import com.daldario.sisyphus.protobuf.primitives.UninterpretedOption
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import kotlin.reflect.KProperty

class UninterpretedOptionImpl : AbstractMutableMessage<UninterpretedOption, MutableUninterpretedOption>(UninterpretedOption), MutableUninterpretedOption {
    /**
     * Presence flags are kept apart from the values because the getters hide stored values while
     * the flag is false, so a present empty string or zero stays distinguishable from an absent
     * field.
     */
    private var _hasIdentifierValue = false
    /**
     * Repeated field with no flag of its own: it counts as present whenever the list holds at
     * least one element.
     */
    override val name: MutableList<UninterpretedOption.NamePart> = mutableListOf()
    override var identifierValue : String = ""
        get() = if (_hasIdentifierValue) field else ""
        set(value) {
            field = value
            // The flag is raised even when the assigned value equals the default, so setting ""
            // makes hasIdentifierValue true and the field gets written to the wire.
            _hasIdentifierValue = true
            invalidCache()
        }
    private var _hasPositiveIntValue = false
    override var positiveIntValue : ULong = 0u
        get() = if (_hasPositiveIntValue) field else 0u
        set(value) {
            field = value
            _hasPositiveIntValue = true
            invalidCache()
        }
    private var _hasNegativeIntValue = false
    override var negativeIntValue : Long = 0L
        get() = if (_hasNegativeIntValue) field else 0L
        set(value) {
            field = value
            _hasNegativeIntValue = true
            invalidCache()
        }
    private var _hasDoubleValue = false
    override var doubleValue : Double = 0.0
        get() = if (_hasDoubleValue) field else 0.0
        set(value) {
            field = value
            _hasDoubleValue = true
            invalidCache()
        }
    private var _hasStringValue = false
    /**
     * The getter returns a fresh empty array on each call while the field is unset; an assigned
     * array is stored as the same reference that was passed in.
     */
    override var stringValue : ByteArray = ByteArray(0)
        get() = if (_hasStringValue) field else ByteArray(0)
        set(value) {
            field = value
            _hasStringValue = true
            invalidCache()
        }
    private var _hasAggregateValue = false
    override var aggregateValue : String = ""
        get() = if (_hasAggregateValue) field else ""
        set(value) {
            field = value
            _hasAggregateValue = true
            invalidCache()
        }

    override fun hasName(): Boolean {
        return name.isNotEmpty()
    }
    /**
     * toList copies the parts before the clear, so the caller still gets the old elements after
     * the live list is emptied.
     */
    override fun clearName(): List<UninterpretedOption.NamePart> {
        val list = name.toList()
        name.clear()
        invalidCache()
        return list
    }
    override fun hasIdentifierValue(): Boolean {
        return _hasIdentifierValue
    }
    /**
     * Returns null only when the field was absent, which separates "never set" from "set to the
     * empty string".
     */
    override fun clearIdentifierValue(): String? {
        if (!_hasIdentifierValue) return null
        val value = identifierValue
        identifierValue = ""
        // The setter on the line above raises the flag again, so lowering it has to come after
        // that assignment or the field would stay present.
        _hasIdentifierValue = false
        invalidCache()
        return value
    }
    override fun hasPositiveIntValue(): Boolean {
        return _hasPositiveIntValue
    }
    override fun clearPositiveIntValue(): ULong? {
        if (!_hasPositiveIntValue) return null
        val value = positiveIntValue
        // Here, as in the other clear methods, writing the default goes through the setter and
        // raises the flag, and the next line undoes that.
        positiveIntValue = 0u
        _hasPositiveIntValue = false
        invalidCache()
        return value
    }
    override fun hasNegativeIntValue(): Boolean {
        return _hasNegativeIntValue
    }
    override fun clearNegativeIntValue(): Long? {
        if (!_hasNegativeIntValue) return null
        val value = negativeIntValue
        negativeIntValue = 0L
        _hasNegativeIntValue = false
        invalidCache()
        return value
    }
    override fun hasDoubleValue(): Boolean {
        return _hasDoubleValue
    }
    override fun clearDoubleValue(): Double? {
        if (!_hasDoubleValue) return null
        val value = doubleValue
        doubleValue = 0.0
        _hasDoubleValue = false
        invalidCache()
        return value
    }
    override fun hasStringValue(): Boolean {
        return _hasStringValue
    }
    override fun clearStringValue(): ByteArray? {
        if (!_hasStringValue) return null
        val value = stringValue
        stringValue = ByteArray(0)
        _hasStringValue = false
        invalidCache()
        return value
    }
    override fun hasAggregateValue(): Boolean {
        return _hasAggregateValue
    }
    override fun clearAggregateValue(): String? {
        if (!_hasAggregateValue) return null
        val value = aggregateValue
        aggregateValue = ""
        _hasAggregateValue = false
        invalidCache()
        return value
    }

    /**
     * Name parts are appended rather than replaced, so merging [a] with [a, b] gives [a, a, b]. A
     * scalar is copied only when other has it present, so absent fields in other never erase
     * values here. Unknown fields are added to this message's own set.
     */
    override fun mergeWith(other: UninterpretedOption?) {
        other ?: return
        name.addAll(other.name)
        if (other.hasIdentifierValue()) identifierValue = other.identifierValue
        if (other.hasPositiveIntValue()) positiveIntValue = other.positiveIntValue
        if (other.hasNegativeIntValue()) negativeIntValue = other.negativeIntValue
        if (other.hasDoubleValue()) doubleValue = other.doubleValue
        // Assigns the same array reference that other holds, so after the merge both messages
        // point at one byte array.
        if (other.hasStringValue()) stringValue = other.stringValue
        if (other.hasAggregateValue()) aggregateValue = other.aggregateValue
        unknownFields() += other.unknownFields()
    }

    /**
     * Leaves this message untouched: it builds a copy first and merges into the copy. A null other
     * yields a plain copy.
     */
    override fun unionOf(other: UninterpretedOption?): UninterpretedOption {
        val clone = cloneMutable()
        other.apply { if (this != null) clone.mergeWith(this) }
        return clone
    }

    override fun clone(): UninterpretedOption {
        return cloneMutable()
    }

    /**
     * Built as an empty instance merged with this one. Because the fresh list starts empty, the
     * appending merge reproduces the name list exactly, holding the same NamePart objects.
     */
    @InternalProtoApi override fun cloneMutable(): MutableUninterpretedOption {
        val clone = UninterpretedOptionImpl()
        clone.mergeWith(this)
        return clone
    }

    /**
     * Each per-field clear runs even when its field is absent; those calls return null and change
     * nothing.
     */
    override fun clear() {
        clearName()
        clearIdentifierValue()
        clearPositiveIntValue()
        clearNegativeIntValue()
        clearDoubleValue()
        clearStringValue()
        clearAggregateValue()
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    // Fields are looked up by both their proto name and their Kotlin property name.
    override fun clearFieldInCurrent(fieldName: String): Any? {
        // Returns the removed value: the old list for name, otherwise the old scalar, or null if
        // it was absent. Names that match no field are passed on to the extension lookup.
        return when (fieldName) {
            "name" -> clearName()
            "identifier_value", "identifierValue" -> clearIdentifierValue()
            "positive_int_value", "positiveIntValue" -> clearPositiveIntValue()
            "negative_int_value", "negativeIntValue" -> clearNegativeIntValue()
            "double_value", "doubleValue" -> clearDoubleValue()
            "string_value", "stringValue" -> clearStringValue()
            "aggregate_value", "aggregateValue" -> clearAggregateValue()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Numbers outside 2 to 8 are passed on to the extension clear.
     */
    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            2 -> clearName()
            3 -> clearIdentifierValue()
            4 -> clearPositiveIntValue()
            5 -> clearNegativeIntValue()
            6 -> clearDoubleValue()
            7 -> clearStringValue()
            8 -> clearAggregateValue()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The cast to TField is unchecked because of erasure, so a wrong type argument fails where the
     * caller uses the result, not here. Absent scalars come back as their defaults, so use
     * hasFieldInCurrent to test for presence.
     */
    override fun <TField> getFieldInCurrent(fieldName: String): TField {
        return when (fieldName) {
            "name" -> this.name
            "identifier_value", "identifierValue" -> this.identifierValue
            "positive_int_value", "positiveIntValue" -> this.positiveIntValue
            "negative_int_value", "negativeIntValue" -> this.negativeIntValue
            "double_value", "doubleValue" -> this.doubleValue
            "string_value", "stringValue" -> this.stringValue
            "aggregate_value", "aggregateValue" -> this.aggregateValue
            else -> getFieldInExtensions(fieldName)
        } as TField
    }

    override fun <TField> get(fieldNumber: Int): TField {
        return when (fieldNumber) {
            // Returns the live list, so changes through it act on this message directly.
            2 -> this.name
            3 -> this.identifierValue
            4 -> this.positiveIntValue
            5 -> this.negativeIntValue
            6 -> this.doubleValue
            7 -> this.stringValue
            8 -> this.aggregateValue
            else -> getFieldInExtensions(fieldNumber)
        } as TField
    }

    /**
     * Returns references to the read-only interface properties, not to this implementation's
     * mutable ones.
     */
    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "name" -> UninterpretedOption::name
            "identifier_value", "identifierValue" -> UninterpretedOption::identifierValue
            "positive_int_value", "positiveIntValue" -> UninterpretedOption::positiveIntValue
            "negative_int_value", "negativeIntValue" -> UninterpretedOption::negativeIntValue
            "double_value", "doubleValue" -> UninterpretedOption::doubleValue
            "string_value", "stringValue" -> UninterpretedOption::stringValue
            "aggregate_value", "aggregateValue" -> UninterpretedOption::aggregateValue
            else -> getPropertyInExtensions(fieldName)
        }
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            2 -> UninterpretedOption::name
            3 -> UninterpretedOption::identifierValue
            4 -> UninterpretedOption::positiveIntValue
            5 -> UninterpretedOption::negativeIntValue
            6 -> UninterpretedOption::doubleValue
            7 -> UninterpretedOption::stringValue
            8 -> UninterpretedOption::aggregateValue
            else -> getPropertyInExtensions(fieldNumber)
        }
    }

    override fun <TField> setFieldInCurrent(fieldName: String, value: TField) {
        when (fieldName) {
            "name" -> this.name.apply {
                clear()
                addAll(value as List<UninterpretedOption.NamePart>)
            }
            "identifier_value", "identifierValue" -> this.identifierValue = value as String
            "positive_int_value", "positiveIntValue" -> this.positiveIntValue = value as ULong
            "negative_int_value", "negativeIntValue" -> this.negativeIntValue = value as Long
            "double_value", "doubleValue" -> this.doubleValue = value as Double
            "string_value", "stringValue" -> this.stringValue = value as ByteArray
            "aggregate_value", "aggregateValue" -> this.aggregateValue = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <TField> set(fieldNumber: Int, value: TField) {
        when (fieldNumber) {
            2 -> this.name.apply {
                clear()
                addAll(value as List<UninterpretedOption.NamePart>)
            }
            3 -> this.identifierValue = value as String
            4 -> this.positiveIntValue = value as ULong
            5 -> this.negativeIntValue = value as Long
            6 -> this.doubleValue = value as Double
            7 -> this.stringValue = value as ByteArray
            8 -> this.aggregateValue = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    /**
     * Same presence rules as the has methods: for name, non-empty; for scalars, the flag.
     */
    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "name" -> this.hasName()
            "identifier_value", "identifierValue" -> this.hasIdentifierValue()
            "positive_int_value", "positiveIntValue" -> this.hasPositiveIntValue()
            "negative_int_value", "negativeIntValue" -> this.hasNegativeIntValue()
            "double_value", "doubleValue" -> this.hasDoubleValue()
            "string_value", "stringValue" -> this.hasStringValue()
            "aggregate_value", "aggregateValue" -> this.hasAggregateValue()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            2 -> this.hasName()
            3 -> this.hasIdentifierValue()
            4 -> this.hasPositiveIntValue()
            5 -> this.hasNegativeIntValue()
            6 -> this.hasDoubleValue()
            7 -> this.hasStringValue()
            8 -> this.hasAggregateValue()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Presence is compared before value, so an absent field never equals a present default. Only
     * the declared fields take part; unknown fields and extensions are not compared.
     */
    override fun equals(other: UninterpretedOption): Boolean {
        if (!(name contentEquals other.name)) return false
        if (hasIdentifierValue() != other.hasIdentifierValue()) return false
        if (hasIdentifierValue() && identifierValue != other.identifierValue) return false
        if (hasPositiveIntValue() != other.hasPositiveIntValue()) return false
        if (hasPositiveIntValue() && positiveIntValue != other.positiveIntValue) return false
        if (hasNegativeIntValue() != other.hasNegativeIntValue()) return false
        if (hasNegativeIntValue() && negativeIntValue != other.negativeIntValue) return false
        if (hasDoubleValue() != other.hasDoubleValue()) return false
        // Double comparison here follows IEEE rules, so NaN is unequal to NaN and 0.0 equals -0.0.
        if (hasDoubleValue() && doubleValue != other.doubleValue) return false
        if (hasStringValue() != other.hasStringValue()) return false
        // Byte arrays are compared by content, not by reference.
        if (hasStringValue() && !stringValue.contentEquals(other.stringValue)) return false
        if (hasAggregateValue() != other.hasAggregateValue()) return false
        if (hasAggregateValue() && aggregateValue != other.aggregateValue) return false
    	return true
    }

    /**
     * Each Size helper takes the field number along with the value, and every name part adds its
     * own entry, so three parts add three sized records.
     */
    override fun computeSize(): Int {
        var size = 0
        size += name.sumBy { Size.ofMessage(2, it) }
        if (hasIdentifierValue()) size += Size.ofString(3, identifierValue)
        if (hasPositiveIntValue()) size += Size.ofUInt64(4, positiveIntValue)
        if (hasNegativeIntValue()) size += Size.ofInt64(5, negativeIntValue)
        if (hasDoubleValue()) size += Size.ofDouble(6, doubleValue)
        if (hasStringValue()) size += Size.ofBytes(7, stringValue)
        if (hasAggregateValue()) size += Size.ofString(8, aggregateValue)
    	return size
    }

    /**
     * Starts from the class's hash. For each present field it mixes in the field number by 37,
     * then the value by 31. Int overflow wraps silently. Skipping absent fields keeps equal
     * messages, which agree on presence, hashing the same.
     */
    override fun computeHashCode(): Int {
        var result = javaClass.hashCode()
        name.forEach {
            result = result * 37 + 2
            // Every name part adds a step, so the order and count of parts change the result.
            result = result * 31 + it.hashCode()
        }
        if (hasIdentifierValue()) {
            result = result * 37 + 3
            result = result * 31 + identifierValue.hashCode()
        }
        if (hasPositiveIntValue()) {
            result = result * 37 + 4
            result = result * 31 + positiveIntValue.hashCode()
        }
        if (hasNegativeIntValue()) {
            result = result * 37 + 5
            result = result * 31 + negativeIntValue.hashCode()
        }
        if (hasDoubleValue()) {
            result = result * 37 + 6
            result = result * 31 + doubleValue.hashCode()
        }
        if (hasStringValue()) {
            result = result * 37 + 7
            // Uses the content hash so that arrays equal by content, as equals requires, also hash
            // alike.
            result = result * 31 + stringValue.contentHashCode()
        }
        if (hasAggregateValue()) {
            result = result * 37 + 8
            result = result * 31 + aggregateValue.hashCode()
        }
    	return result
    }

    override fun writeFields(output: CodedOutputStream) {
        // One length-delimited record is written per name part, in list order.
        name.forEach { field -> ProtoWriter.writeMessage(output, 2, field) }
        if (hasIdentifierValue()) ProtoWriter.writeString(output, 3, identifierValue)
        if (hasPositiveIntValue()) ProtoWriter.writeUInt64(output, 4, positiveIntValue)
        if (hasNegativeIntValue()) ProtoWriter.writeInt64(output, 5, negativeIntValue)
        if (hasDoubleValue()) ProtoWriter.writeDouble(output, 6, doubleValue)
        if (hasStringValue()) ProtoWriter.writeBytes(output, 7, stringValue)
        if (hasAggregateValue()) ProtoWriter.writeString(output, 8, aggregateValue)
    }

    /**
     * Handles one field whose tag the caller has already read. It returns false for numbers it
     * does not know, so the caller can process them, and true once the value is stored.
     */
    override fun readField(input: CodedInputStream, field: Int, wire: Int): Boolean {
        when (field) {
            2 -> {
                // input.readInt32() runs before readMessage is entered, so one varint is taken
                // from the stream and passed in as the last argument.
                val message = ProtoReader.readMessage(input, UninterpretedOption.NamePart::class.java, field, wire, input.readInt32())
                name.add(message)
            }
            3 -> {
                // Assigned without a null check, so the field becomes present even for an empty
                // string. A repeated occurrence replaces the earlier value.
                identifierValue = ProtoReader.readString(input, field, wire)
            }
            4 -> {
                val value = ProtoReader.readUInt64(input, field, wire)
                // A null result leaves the field in its earlier state, present or not.
                if (value != null) positiveIntValue = value
            }
            5 -> {
                val value = ProtoReader.readInt64(input, field, wire)
                if (value != null) negativeIntValue = value
            }
            6 -> {
                val value = ProtoReader.readDouble(input, field, wire)
                if (value != null) doubleValue = value
            }
            7 -> {
                stringValue = ProtoReader.readBytes(input, field, wire)
            }
            8 -> {
                aggregateValue = ProtoReader.readString(input, field, wire)
            }

            else -> return false
        }
        return true
    }

    /**
     * Both fields are required: they are backed by nullable values and have no presence flags, so
     * the instance is only usable once both have been assigned.
     */
    class NamePartImpl : AbstractMutableMessage<UninterpretedOption.NamePart, MutableUninterpretedOption.MutableNamePart>(
            UninterpretedOption.NamePart
    ), MutableUninterpretedOption.MutableNamePart {
        /**
         * The !! makes the getter throw NullPointerException until a value has been assigned, for
         * example on a fresh instance.
         */
        override var namePart: String
            get() = _namePart!!
            set(value) {
                _namePart = value
                invalidCache()
            }
        override var isExtension: Boolean
            get() = _isExtension!!
            set(value) {
                _isExtension = value
                invalidCache()
            }

        /**
         * Null here means "never assigned"; no code path sets these back to null.
         */
        private var _namePart: String? = null
        private var _isExtension: Boolean? = null

        /**
         * Overwrites both fields unconditionally by reading other's getters, so other must have
         * both fields set or the merge throws.
         */
        override fun mergeWith(other: UninterpretedOption.NamePart?) {
            other ?: return
            namePart = other.namePart
            isExtension = other.isExtension
            unknownFields() += other.unknownFields()
        }

        override fun unionOf(other: UninterpretedOption.NamePart?): UninterpretedOption.NamePart {
            val clone = cloneMutable()
            other.apply { if (this != null) clone.mergeWith(this) }
            return clone
        }

        override fun clone(): UninterpretedOption.NamePart {
            return cloneMutable()
        }

        /**
         * Because mergeWith reads both getters, cloning an instance that lacks either required
         * field throws.
         */
        @InternalProtoApi override fun cloneMutable(): MutableUninterpretedOption.MutableNamePart {
            val clone = NamePartImpl()
            clone.mergeWith(this)
            return clone
        }

        /**
         * The required fields keep their values; only extensions and unknown fields are removed.
         */
        override fun clear() {
            clearAllFieldInExtensions()
            unknownFields().clear()
            invalidCache()
        }

        /**
         * Required fields cannot be cleared by name; the call throws IllegalStateException instead
         * of returning a value.
         */
        override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName) {
                "name_part", "namePart" -> throw IllegalStateException("Can't clear required field")
                "is_extension", "isExtension" -> throw IllegalStateException("Can't clear required field")
                else -> clearFieldInExtensions(fieldName)
            }
        }

        override fun clear(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                1 -> throw IllegalStateException("Can't clear required field")
                2 -> throw IllegalStateException("Can't clear required field")
                else -> clearFieldInExtensions(fieldNumber)
            }
        }

        override fun <TField> getFieldInCurrent(fieldName: String): TField {
            return when (fieldName) {
                "name_part", "namePart" -> this.namePart
                "is_extension", "isExtension" -> this.isExtension
                else -> getFieldInExtensions(fieldName)
            } as TField
        }

        override fun <TField> get(fieldNumber: Int): TField {
            return when (fieldNumber) {
                1 -> this.namePart
                2 -> this.isExtension
                else -> getFieldInExtensions(fieldNumber)
            } as TField
        }

        override fun getProperty(fieldName: String): KProperty<*>? {
            return when (fieldName) {
                "name_part", "namePart" -> UninterpretedOption.NamePart::namePart
                "is_extension", "isExtension" -> UninterpretedOption.NamePart::isExtension
                else -> getPropertyInExtensions(fieldName)
            }
        }

        override fun getProperty(fieldNumber: Int): KProperty<*>? {
            return when (fieldNumber) {
                1 -> UninterpretedOption.NamePart::namePart
                2 -> UninterpretedOption.NamePart::isExtension
                else -> getPropertyInExtensions(fieldNumber)
            }
        }

        override fun <TField> setFieldInCurrent(fieldName: String, value: TField) {
            when (fieldName) {
                "name_part", "namePart" -> this.namePart = value as String
                "is_extension", "isExtension" -> this.isExtension = value as Boolean
                else -> setFieldInExtensions(fieldName, value)
            }
        }

        override fun <TField> set(fieldNumber: Int, value: TField) {
            when (fieldNumber) {
                1 -> this.namePart = value as String
                2 -> this.isExtension = value as Boolean
                else -> setFieldInExtensions(fieldNumber, value)
            }
        }

        /**
         * Reports both required fields as present without looking at the backing values, even
         * before they have been assigned.
         */
        override fun hasFieldInCurrent(fieldName: String): Boolean {
            return when (fieldName) {
                "name_part", "namePart" -> true
                "is_extension", "isExtension" -> true
                else -> hasFieldInExtensions(fieldName)
            }
        }

        override fun has(fieldNumber: Int): Boolean {
            return when (fieldNumber) {
                1 -> true
                2 -> true
                else -> hasFieldInExtensions(fieldNumber)
            }
        }

        /**
         * Reading through the getters means comparing an instance with an unset field throws
         * instead of returning false.
         */
        override fun equals(other: UninterpretedOption.NamePart): Boolean {
            if (namePart != other.namePart) return false
            if (isExtension != other.isExtension) return false
        	return true
        }

        /**
         * There is no presence check, so both fields always count toward the size.
         */
        override fun computeSize(): Int {
            var size = 0
            size += Size.ofString(1, namePart)
            size += Size.ofBool(2, isExtension)
        	return size
        }

        /**
         * Both fields are always mixed in, using the same scheme as the outer class: field number
         * by 37, then value by 31.
         */
        override fun computeHashCode(): Int {
            var result = javaClass.hashCode()
            result = result * 37 + 1
            result = result * 31 + namePart.hashCode()
            result = result * 37 + 2
            result = result * 31 + isExtension.hashCode()
        	return result
        }

        /**
         * Both fields are always written, false included; an unset field makes the getter throw
         * here.
         */
        override fun writeFields(output: CodedOutputStream) {
            ProtoWriter.writeString(output, 1, namePart)
            ProtoWriter.writeBool(output, 2, isExtension)
        }

        override fun readField(input: CodedInputStream, field: Int, wire: Int): Boolean {
            when (field) {
                1 -> {
                    namePart = ProtoReader.readString(input, field, wire)
                }
                2 -> {
                    // A null result leaves isExtension unchanged, so it may stay unassigned after
                    // reading.
                    val value = ProtoReader.readBool(input, field, wire)
                    if (value != null) isExtension = value
                }
                else -> return false
            }
            return true
        }
    }
}
