/*
 * Mutable implementation of EnumDescriptorProto and of its nested EnumReservedRange. Each field
 * can be reached three ways: by property, by proto field name, and by field number. The when
 * branches of every accessor family must stay in step with writeFields and readField. Encoding
 * walks the fields in number order. Decoding dispatches on the field number, appending to repeated
 * lists and replacing single values. Merging and cloning decode the other message's bytes into
 * this one, so they follow the same append-or-replace rules.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.EnumDescriptorProto
import com.daldario.sisyphus.protobuf.primitives.EnumOptions
import com.daldario.sisyphus.protobuf.primitives.EnumValueDescriptorProto

/**
 * Mutable EnumDescriptorProto. Scalar fields keep a presence flag beside the value, so a field set
 * to its default still counts as present; message fields are present when non-null, repeated fields
 * when non-empty.
 */
@InternalProtoApi
internal class EnumDescriptorProtoImpl :
    AbstractMutableMessage<EnumDescriptorProto, MutableEnumDescriptorProto>(),
    MutableEnumDescriptorProto {
    /**
     * Reads return "" while _hasName is false. The setter stores the value and sets the flag, so
     * assigning "" still makes name present.
     */
    override var name: String = ""
        get() = if (_hasName) {
            field
        } else {
            ""
        }
        set(value) {
            field = value
            _hasName = true
        }
    private var _hasName = false
    override fun hasName(): Boolean {
        return _hasName
    }
    override fun clearName(): String? {
        if (!hasName()) {
            return null
        }
        // also hands back the name read before the reset. The flag is cleared after the
        // assignment, because the setter would otherwise leave it set.
        return name.also {
            name = ""
            _hasName = false
        }
    }

    /**
     * The list object stays the same for the message's lifetime; setters and clears change only
     * its contents. References handed out by getFieldInCurrent therefore see later changes.
     */
    override val value: MutableList<EnumValueDescriptorProto> = mutableListOf()
    override fun hasValue(): Boolean {
        return value.isNotEmpty()
    }
    override fun clearValue(): List<EnumValueDescriptorProto> {
        // toList takes a copy first, because the list is emptied right after and would otherwise
        // come back empty.
        return value.toList().also {
            value.clear()
        }
    }

    /**
     * Null means absent; there is no separate flag. Setting null through setFieldInCurrent
     * therefore has the same effect as clearing it.
     */
    override var options: EnumOptions? = null
    override fun hasOptions(): Boolean {
        return options != null
    }
    override fun clearOptions(): EnumOptions? {
        if (!hasOptions()) {
            return null
        }
        // options is read by also before the assignment to null, so the caller receives the
        // previous object.
        return options.also {
            options = null
        }
    }

    override val reservedRange: MutableList<EnumDescriptorProto.EnumReservedRange> = mutableListOf()
    override fun hasReservedRange(): Boolean {
        return reservedRange.isNotEmpty()
    }
    override fun clearReservedRange(): List<EnumDescriptorProto.EnumReservedRange> {
        return reservedRange.toList().also {
            reservedRange.clear()
        }
    }

    override val reservedName: MutableList<String> = mutableListOf()
    override fun hasReservedName(): Boolean {
        return reservedName.isNotEmpty()
    }
    override fun clearReservedName(): List<String> {
        return reservedName.toList().also {
            reservedName.clear()
        }
    }

    override fun support(): MessageSupport<EnumDescriptorProto, MutableEnumDescriptorProto> {
        return EnumDescriptorProto.Companion
    }

    /**
     * readField adds to lists and assigns single fields. Merging therefore appends other's value,
     * reservedRange and reservedName entries after the existing ones, and replaces name and
     * options. For example, merging a message with one value into one that already has two leaves
     * three.
     */
    override fun mergeWith(other: EnumDescriptorProto?) {
        if (other == null) return
        val bytes = other.toProto()
        readFrom(Reader(bytes.inputStream()), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableEnumDescriptorProto {
        // The new instance is filled from this one through mergeWith, so its lists and nested
        // messages are built anew by readField rather than shared.
        return EnumDescriptorProtoImpl().apply {
            mergeWith(this@EnumDescriptorProtoImpl)
        }
    }

    override fun clear() {
        clearName()
        clearValue()
        clearOptions()
        clearReservedRange()
        clearReservedName()
    }

    /**
     * For the two multi-word fields, both the proto snake_case name and the camelCase property
     * name match. Any other name falls through to the extensions. The result is what the matching
     * clear method returns: the old value, null for an absent single field, or a copy of a
     * repeated list.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "name" -> clearName()
            "value" -> clearValue()
            "options" -> clearOptions()
            "reserved_range", "reservedRange" -> clearReservedRange()
            "reserved_name", "reservedName" -> clearReservedName()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Numbers 1 to 5 follow the same field order as writeFields and readField; other numbers go to
     * the extensions.
     */
    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearName()
            2 -> clearValue()
            3 -> clearOptions()
            4 -> clearReservedRange()
            5 -> clearReservedName()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Repeated fields come back as the message's own mutable lists, not copies, and an unset name
     * comes back as "". The cast to T is unchecked here, so a wrong T fails only where the caller
     * uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return (
            when (fieldName) {
                "name" -> this.name
                "value" -> this.value
                "options" -> this.options
                "reserved_range", "reservedRange" -> this.reservedRange
                "reserved_name", "reservedName" -> this.reservedName
                else -> getFieldInExtensions(fieldName)
            }
            ) as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return (
            when (fieldNumber) {
                1 -> this.name
                2 -> this.value
                3 -> this.options
                4 -> this.reservedRange
                5 -> this.reservedName
                else -> getFieldInExtensions(fieldNumber)
            }
            ) as T
    }

    /**
     * A collection replaces a repeated field's contents in place: the list is cleared, then
     * filled, so the list object stays the same. The cast checks only that the value is a
     * Collection, not the types of its elements. A single field of the wrong type throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "name" -> this.name = value as String
            "value" -> {
                this.value.clear()
                this.value.addAll(value as Collection<EnumValueDescriptorProto>)
            }
            "options" -> this.options = value as EnumOptions?
            "reserved_range", "reservedRange" -> {
                this.reservedRange.clear()
                this.reservedRange.addAll(value as Collection<EnumDescriptorProto.EnumReservedRange>)
            }
            "reserved_name", "reservedName" -> {
                this.reservedName.clear()
                this.reservedName.addAll(value as Collection<String>)
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.name = value as String
            2 -> {
                this.value.clear()
                this.value.addAll(value as Collection<EnumValueDescriptorProto>)
            }
            3 -> this.options = value as EnumOptions?
            4 -> {
                this.reservedRange.clear()
                this.reservedRange.addAll(value as Collection<EnumDescriptorProto.EnumReservedRange>)
            }
            5 -> {
                this.reservedName.clear()
                this.reservedName.addAll(value as Collection<String>)
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    /**
     * Repeated fields count as present only when non-empty, so a field set to an empty collection
     * reports false.
     */
    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "name" -> hasName()
            "value" -> hasValue()
            "options" -> hasOptions()
            "reserved_range", "reservedRange" -> hasReservedRange()
            "reserved_name", "reservedName" -> hasReservedName()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasName()
            2 -> hasValue()
            3 -> hasOptions()
            4 -> hasReservedRange()
            5 -> hasReservedName()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equalsMessage(other: EnumDescriptorProto): Boolean {
        // Presence is compared as well as the value, so an unset name and an explicitly set "" are
        // not equal.
        if (hasName() != other.hasName() || name != other.name) return false
        // Lists compare in order through the collection contentEquals helper. options compares
        // with its own equals, and two nulls match.
        if (!value.contentEquals(other.value)) return false
        if (options != other.options) return false
        if (!reservedRange.contentEquals(other.reservedRange)) return false
        if (!reservedName.contentEquals(other.reservedName)) return false
        return true
    }

    /**
     * Each present single field and each list element adds its field number times 37 and its hash
     * times 31, so list order and repetition change the result. For example, a single value
     * element v gives (h * 37 + 2) * 31 + v.hashCode() for class hash h.
     */
    override fun computeHashCode(): Int {
        var code = javaClass.hashCode()
        if (hasName()) {
            code = code * 37 + 1
            code = code * 31 + name.hashCode()
        }
        value.forEach {
            code = code * 37 + 2
            code = code * 31 + it.hashCode()
        }
        if (hasOptions()) {
            code = code * 37 + 3
            // The !! is needed because options is a mutable property and cannot be smart-cast
            // after the hasOptions check.
            code = code * 31 + options!!.hashCode()
        }
        reservedRange.forEach {
            code = code * 37 + 4
            code = code * 31 + it.hashCode()
        }
        reservedName.forEach {
            code = code * 37 + 5
            code = code * 31 + it.hashCode()
        }
        return code
    }

    /**
     * Every tag uses wire type 2 (length-delimited): tag = field number << 3 | 2, giving 10, 18,
     * 26, 34 and 42 for fields 1 to 5. Each list element is written as its own tagged entry, in
     * list order.
     */
    override fun writeFields(writer: Writer) {
        if (hasName()) {
            writer.tag(10).string(name)
        }
        value.forEach {
            writer.tag(18).message(it)
        }
        if (hasOptions()) {
            writer.tag(26).message(options)
        }
        reservedRange.forEach {
            writer.tag(34).message(it)
        }
        reservedName.forEach {
            writer.tag(42).string(it)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // The wire type is ignored; the field number alone picks the branch. Each nested message
        // is a fresh mutable from its type's support, reading from the same reader. Numbers 6 and
        // up return false and are not consumed here.
        when (field) {
            1 -> this.name = reader.string()
            2 -> this.value.add(EnumValueDescriptorProto.newMutable().apply { readFrom(reader) })
            // A second options entry replaces the first one whole rather than being merged into
            // it.
            3 -> this.options = EnumOptions.newMutable().apply { readFrom(reader) }
            4 -> this.reservedRange.add(EnumDescriptorProto.EnumReservedRange.newMutable().apply { readFrom(reader) })
            5 -> this.reservedName.add(reader.string())
            else -> return false
        }
        return true
    }

    /**
     * Mutable EnumReservedRange. It holds start and end, each an int32 with its own presence flag,
     * using the same getter, setter and clear pattern as name.
     */
    class EnumReservedRangeImpl :
        AbstractMutableMessage<EnumDescriptorProto.EnumReservedRange, MutableEnumDescriptorProto.MutableEnumReservedRange>(),
        MutableEnumDescriptorProto.MutableEnumReservedRange {
        /**
         * Reads 0 while _hasStart is false; assigning any value, 0 included, marks start present.
         */
        override var start: Int = 0
            get() = if (_hasStart) {
                field
            } else {
                0
            }
            set(value) {
                field = value
                _hasStart = true
            }
        private var _hasStart = false
        override fun hasStart(): Boolean {
            return _hasStart
        }
        override fun clearStart(): Int? {
            if (!hasStart()) {
                return null
            }
            // start is captured by also before the reset. The flag is cleared after the
            // assignment, which would otherwise leave it set.
            return start.also {
                start = 0
                _hasStart = false
            }
        }

        override var end: Int = 0
            get() = if (_hasEnd) {
                field
            } else {
                0
            }
            set(value) {
                field = value
                _hasEnd = true
            }
        private var _hasEnd = false
        override fun hasEnd(): Boolean {
            return _hasEnd
        }
        override fun clearEnd(): Int? {
            if (!hasEnd()) {
                return null
            }
            return end.also {
                end = 0
                _hasEnd = false
            }
        }

        override fun support(): MessageSupport<EnumDescriptorProto.EnumReservedRange, MutableEnumDescriptorProto.MutableEnumReservedRange> {
            return EnumDescriptorProto.EnumReservedRange.Companion
        }

        /**
         * Only present fields are encoded. So start and end that are present in other overwrite
         * the current values, and absent ones leave them unchanged.
         */
        override fun mergeWith(other: EnumDescriptorProto.EnumReservedRange?) {
            if (other == null) return
            val bytes = other.toProto()
            readFrom(Reader(bytes.inputStream()), bytes.size)
        }

        @InternalProtoApi
        override fun cloneMutable(): MutableEnumDescriptorProto.MutableEnumReservedRange {
            return EnumReservedRangeImpl().apply {
                mergeWith(this@EnumReservedRangeImpl)
            }
        }

        override fun clear() {
            clearStart()
            clearEnd()
        }

        override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName) {
                "start" -> clearStart()
                "end" -> clearEnd()
                else -> clearFieldInExtensions(fieldName)
            }
        }

        override fun clearFieldInCurrent(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                1 -> clearStart()
                2 -> clearEnd()
                else -> clearFieldInExtensions(fieldNumber)
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T> getFieldInCurrent(fieldName: String): T {
            return (
                when (fieldName) {
                    "start" -> this.start
                    "end" -> this.end
                    else -> getFieldInExtensions(fieldName)
                }
                ) as T
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T> getFieldInCurrent(fieldNumber: Int): T {
            return (
                when (fieldNumber) {
                    1 -> this.start
                    2 -> this.end
                    else -> getFieldInExtensions(fieldNumber)
                }
                ) as T
        }

        /**
         * Only a boxed Int passes the cast; a Long throws ClassCastException, unlike the Number
         * conversion in DurationImpl.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName) {
                "start" -> this.start = value as Int
                "end" -> this.end = value as Int
                else -> setFieldInExtensions(fieldName, value)
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                1 -> this.start = value as Int
                2 -> this.end = value as Int
                else -> setFieldInExtensions(fieldNumber, value)
            }
        }

        override fun hasFieldInCurrent(fieldName: String): Boolean {
            return when (fieldName) {
                "start" -> hasStart()
                "end" -> hasEnd()
                else -> hasFieldInExtensions(fieldName)
            }
        }

        override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
            return when (fieldNumber) {
                1 -> hasStart()
                2 -> hasEnd()
                else -> hasFieldInExtensions(fieldNumber)
            }
        }

        /**
         * Presence is compared alongside the value, so a range with start unset differs from one
         * with start explicitly 0.
         */
        override fun equalsMessage(other: EnumDescriptorProto.EnumReservedRange): Boolean {
            if (hasStart() != other.hasStart() || start != other.start) return false
            if (hasEnd() != other.hasEnd() || end != other.end) return false
            return true
        }

        /**
         * Absent fields add nothing. For example, with only end = 5 set, the code is (h * 37 + 2)
         * * 31 + 5 for class hash h.
         */
        override fun computeHashCode(): Int {
            var code = javaClass.hashCode()
            if (hasStart()) {
                code = code * 37 + 1
                code = code * 31 + start.hashCode()
            }
            if (hasEnd()) {
                code = code * 37 + 2
                code = code * 31 + end.hashCode()
            }
            return code
        }

        override fun writeFields(writer: Writer) {
            if (hasStart()) {
                // Tag 8 is field 1 with wire type 0 (varint), and tag 16 is field 2 with the same
                // wire type.
                writer.tag(8).int32(start)
            }
            if (hasEnd()) {
                writer.tag(16).int32(end)
            }
        }

        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            when (field) {
                1 -> this.start = reader.int32()
                2 -> this.end = reader.int32()
                else -> return false
            }
            return true
        }
    }
}
