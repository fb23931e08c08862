/*
 * Holds protobuf source-location data as mutable messages. The outer message keeps an ordered list
 * of locations, and each location keeps path and span integers, optional leading and trailing
 * comment strings, and a list of detached comments. Data comes in through readField, which the
 * base reader calls once per decoded field with its number and wire type. It goes out through
 * writeFields, which uses precomputed tags. mergeWith and cloneMutable both go through a byte
 * round trip: the other message is encoded and then read into this one, so repeated fields append.
 * Generic name and number accessors map to the typed members and pass unknown keys to the
 * extension handlers.
 */
package com.daldario.sisyphus.protobuf.primitives.internal

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.protobuf.primitives.SourceCodeInfo
import java.io.ByteArrayInputStream

/**
 * Mutable form of the outer message, whose only own field is location, field number 1.
 */
@InternalProtoApi
internal class SourceCodeInfoImpl : AbstractMutableMessage<SourceCodeInfo, MutableSourceCodeInfo>(),
    MutableSourceCodeInfo {
    /**
     * Presence is not tracked separately here, so the field counts as set exactly when this list
     * is non-empty.
     */
    override val location: MutableList<SourceCodeInfo.Location> = mutableListOf()

    override fun support(): MessageSupport<SourceCodeInfo, MutableSourceCodeInfo> = SourceCodeInfo.Companion

    override fun hasLocation(): Boolean = location.isNotEmpty()

    /**
     * Copies the list before clearing it, so the returned list keeps the old entries after the
     * live list is emptied.
     */
    override fun clearLocation(): List<SourceCodeInfo.Location> {
        val result = location.toList()
        location.clear()
        return result
    }

    /**
     * Encodes other to bytes and reads them back into this message with the byte count as the
     * limit. Locations are therefore appended after the existing ones: two existing plus three
     * merged gives five.
     */
    override fun mergeWith(other: SourceCodeInfo?) {
        if (other == null) return
        val data = other.toProto()
        this.readFrom(Reader(ByteArrayInputStream(data)), data.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableSourceCodeInfo {
        // Starts from an empty instance, so after the merge the clone holds only locations that
        // readField decoded from this message's bytes.
        val clone = SourceCodeInfoImpl()
        clone.mergeWith(this)
        return clone
    }

    override fun clear() {
        clearLocation()
    }

    /**
     * The proto name and the Kotlin name are the same here, so one key covers both; every other
     * name goes to the extension handling.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "location" -> clearLocation()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearLocation()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "location" -> location as T
            else -> getFieldInExtensions(fieldName)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> location as T
            else -> getFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "location" -> {
                location.clear()
                location.addAll(value as Collection<SourceCodeInfo.Location>)
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> {
                location.clear()
                location.addAll(value as Collection<SourceCodeInfo.Location>)
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "location" -> hasLocation()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasLocation()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Tag 10 is field 1 with wire type 2. Each location is written as its own length-delimited
     * entry, and an empty list writes nothing.
     */
    override fun writeFields(writer: Writer) {
        this.location.forEach {
            writer.tag(10).message(it)
        }
    }

    /**
     * The comparison depends on order, so the same locations in a different order are not equal.
     */
    override fun equalsMessage(other: SourceCodeInfo): Boolean {
        if (!this.location.contentEquals(other.location)) return false
        return true
    }

    /**
     * For each element, the field number is mixed in with 37 and then the element hash with 31, so
     * the result depends on order. One element gives (h*37+1)*31+e, and Int overflow wraps.
     */
    override fun computeHashCode(): Int {
        var hash = this.javaClass.hashCode()
        this.location.forEach {
            hash = hash * 37 + 1
            hash = hash * 31 + it.hashCode()
        }
        return hash
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        return when (field) {
            1 -> {
                location.add(SourceCodeInfo.Location.newMutable().apply { readFrom(reader) })
                true
            }
            else ->
                false
        }
    }

    @InternalProtoApi
    class LocationImpl : AbstractMutableMessage<SourceCodeInfo.Location, MutableSourceCodeInfo.MutableLocation>(),
        MutableSourceCodeInfo.MutableLocation {
        override val path: MutableList<Int> = mutableListOf()

        override val span: MutableList<Int> = mutableListOf()

        /**
         * Presence is kept apart from the value, so a comment that was explicitly set to "" still
         * counts as present, is written, and is hashed.
         */
        private var _hasLeadingComments: Boolean = false

        private var _hasTrailingComments: Boolean = false

        /**
         * Every assignment, including "", marks the comment present. The getter returns "" while
         * the flag is off.
         */
        override var leadingComments: String = ""
            set(value) {
                field = value
                _hasLeadingComments = true
            }
            get() = if (_hasLeadingComments) field else ""

        override var trailingComments: String = ""
            set(value) {
                field = value
                _hasTrailingComments = true
            }
            get() = if (_hasTrailingComments) field else ""

        override val leadingDetachedComments: MutableList<String> = mutableListOf()

        override fun support(): MessageSupport<SourceCodeInfo.Location, MutableSourceCodeInfo.MutableLocation> =
            SourceCodeInfo.Location.Companion

        override fun hasPath(): Boolean = path.isNotEmpty()

        override fun clearPath(): List<Int> {
            val result = path.toList()
            path.clear()
            return result
        }

        override fun hasSpan(): Boolean = span.isNotEmpty()

        override fun clearSpan(): List<Int> {
            val result = span.toList()
            span.clear()
            return result
        }

        override fun hasLeadingComments(): Boolean = _hasLeadingComments

        /**
         * Returns null when the comment is absent, so an absent comment can be told apart from a
         * present empty one.
         */
        override fun clearLeadingComments(): String? {
            if (!hasLeadingComments()) return null
            val result = leadingComments
            leadingComments = ""
            // Assigning "" above goes through the setter and sets the flag again, so the flag has
            // to be cleared after that assignment, not before it.
            _hasLeadingComments = false
            return result
        }

        override fun hasTrailingComments(): Boolean = _hasTrailingComments

        override fun clearTrailingComments(): String? {
            if (!hasTrailingComments()) return null
            val result = trailingComments
            trailingComments = ""
            _hasTrailingComments = false
            return result
        }

        override fun hasLeadingDetachedComments(): Boolean = leadingDetachedComments.isNotEmpty()

        override fun clearLeadingDetachedComments(): List<String> {
            val result = leadingDetachedComments.toList()
            leadingDetachedComments.clear()
            return result
        }

        /**
         * Round trips through bytes. Path, span and detached comments are appended, while a
         * comment string is replaced only if other has it present, because writeFields skips
         * absent ones.
         */
        override fun mergeWith(other: SourceCodeInfo.Location?) {
            if (other == null) return
            val data = other.toProto()
            this.readFrom(Reader(ByteArrayInputStream(data)), data.size)
        }

        @InternalProtoApi
        override fun cloneMutable(): MutableSourceCodeInfo.MutableLocation {
            val clone = LocationImpl()
            clone.mergeWith(this)
            return clone
        }

        /**
         * Resets all five fields, including both presence flags.
         */
        override fun clear() {
            clearPath()
            clearSpan()
            clearLeadingComments()
            clearTrailingComments()
            clearLeadingDetachedComments()
        }

        /**
         * Accepts both the camelCase and the snake_case spelling of each field.
         */
        override fun clearFieldInCurrent(fieldName: String): Any? {
            return when (fieldName) {
                "path" -> clearPath()
                "span" -> clearSpan()
                "leadingComments", "leading_comments" -> clearLeadingComments()
                "trailingComments", "trailing_comments" -> clearTrailingComments()
                "leadingDetachedComments", "leading_detached_comments" -> clearLeadingDetachedComments()
                else -> clearFieldInExtensions(fieldName)
            }
        }

        override fun clearFieldInCurrent(fieldNumber: Int): Any? {
            return when (fieldNumber) {
                1 -> clearPath()
                2 -> clearSpan()
                3 -> clearLeadingComments()
                4 -> clearTrailingComments()
                6 -> clearLeadingDetachedComments()
                else -> clearFieldInExtensions(fieldNumber)
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T> getFieldInCurrent(fieldName: String): T {
            return when (fieldName) {
                "path" -> path as T
                "span" -> span as T
                "leadingComments", "leading_comments" -> leadingComments as T
                "trailingComments", "trailing_comments" -> trailingComments as T
                "leadingDetachedComments", "leading_detached_comments" -> leadingDetachedComments as T
                else -> getFieldInExtensions(fieldName)
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T> getFieldInCurrent(fieldNumber: Int): T {
            return when (fieldNumber) {
                1 -> path as T
                2 -> span as T
                3 -> leadingComments as T
                4 -> trailingComments as T
                6 -> leadingDetachedComments as T
                else -> getFieldInExtensions(fieldNumber)
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName) {
                "path" -> {
                    path.clear()
                    path.addAll(value as Collection<Int>)
                }
                "span" -> {
                    span.clear()
                    span.addAll(value as Collection<Int>)
                }
                "leadingComments", "leading_comments" -> leadingComments = value as String
                "trailingComments", "trailing_comments" -> trailingComments = value as String
                "leadingDetachedComments", "leading_detached_comments" -> {
                    leadingDetachedComments.clear()
                    leadingDetachedComments.addAll(value as Collection<String>)
                }
                else -> setFieldInExtensions(fieldName, value)
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                1 -> {
                    path.clear()
                    path.addAll(value as Collection<Int>)
                }
                2 -> {
                    span.clear()
                    span.addAll(value as Collection<Int>)
                }
                3 -> leadingComments = value as String
                4 -> trailingComments = value as String
                6 -> {
                    leadingDetachedComments.clear()
                    leadingDetachedComments.addAll(value as Collection<String>)
                }
                else -> setFieldInExtensions(fieldNumber, value)
            }
        }

        override fun hasFieldInCurrent(fieldName: String): Boolean {
            return when (fieldName) {
                "path" -> hasPath()
                "span" -> hasSpan()
                "leadingComments", "leading_comments" -> hasLeadingComments()
                "trailingComments", "trailing_comments" -> hasTrailingComments()
                "leadingDetachedComments", "leading_detached_comments" -> hasLeadingDetachedComments()
                else -> hasFieldInExtensions(fieldName)
            }
        }

        override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
            return when (fieldNumber) {
                1 -> hasPath()
                2 -> hasSpan()
                3 -> hasLeadingComments()
                4 -> hasTrailingComments()
                6 -> hasLeadingDetachedComments()
                else -> hasFieldInExtensions(fieldNumber)
            }
        }

        /**
         * Fields are written in ascending field number. The comment fields depend on the presence
         * flags, not on whether the string is empty.
         */
        override fun writeFields(writer: Writer) {
            // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2), so path is
            // written packed, and only when it has entries.
            if (this.path.isNotEmpty()) {
                writer.tag(10).beginLd().also { ld ->
                    this.path.forEach {
                        ld.int32(it)
                    }
                }.endLd()
            }

            // Tag 18 is field 2 with wire type 2, so span is also written packed, and only when it
            // is non-empty.
            if (this.span.isNotEmpty()) {
                writer.tag(18).beginLd().also { ld ->
                    this.span.forEach {
                        ld.int32(it)
                    }
                }.endLd()
            }

            // Tag 26 is field 3 with wire type 2. A comment that is present but empty is still
            // written.
            if (this.hasLeadingComments()) {
                writer.tag(26).string(this.leadingComments)
            }

            // Tag 34 is field 4 with wire type 2.
            if (this.hasTrailingComments()) {
                writer.tag(34).string(this.trailingComments)
            }

            // Tag 50 is field 6 with wire type 2. Strings are never packed, so each entry gets its
            // own tag.
            this.leadingDetachedComments.forEach {
                writer.tag(50).string(it)
            }
        }

        /**
         * The lists are compared in order. Presence is checked before the comment values because
         * unset comments read as "".
         */
        override fun equalsMessage(other: SourceCodeInfo.Location): Boolean {
            if (!this.path.contentEquals(other.path)) return false
            if (!this.span.contentEquals(other.span)) return false
            // Comments are compared by presence and then through their getters.
            if (this.hasLeadingComments() != other.hasLeadingComments()) return false
            if (this.hasTrailingComments() != other.hasTrailingComments()) return false
            if (this.leadingComments != other.leadingComments) return false
            if (this.trailingComments != other.trailingComments) return false
            if (!this.leadingDetachedComments.contentEquals(other.leadingDetachedComments)) return false
            return true
        }

        /**
         * Each list element mixes in its field number and then its hash, so the same value in path
         * or in span gives different results. Comments add to the hash only when present.
         */
        override fun computeHashCode(): Int {
            var hash = this.javaClass.hashCode()
            this.path.forEach {
                hash = hash * 37 + 1
                hash = hash * 31 + it.hashCode()
            }
            this.span.forEach {
                hash = hash * 37 + 2
                hash = hash * 31 + it.hashCode()
            }
            if (this.hasLeadingComments()) {
                hash = hash * 37 + 3
                hash = hash * 31 + this.leadingComments.hashCode()
            }
            if (this.hasTrailingComments()) {
                hash = hash * 37 + 4
                hash = hash * 31 + this.trailingComments.hashCode()
            }
            this.leadingDetachedComments.forEach {
                hash = hash * 37 + 6
                hash = hash * 31 + it.hashCode()
            }
            return hash
        }

        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
            // Repeated scalar fields accept both the unpacked and the packed encoding.
            return when (field) {
                1 -> {
                    when (wire) {
                        // The unpacked form carries one value per tag, read with int32 and
                        // appended.
                        WireType.VARINT.ordinal, WireType.FIXED32.ordinal, WireType.FIXED64.ordinal -> {
                            path.add(reader.int32())
                        }
                        WireType.LENGTH_DELIMITED.ordinal -> {
                            // Reads the byte length of the packed block, then reads values until
                            // the bytes used since the block start reach that length. For example,
                            // length 3 holding 1 (one byte) and 150 (two bytes) appends two
                            // entries, and length 0 appends none.
                            val length = reader.int32()
                            val current = reader.readBytes
                            while (length > reader.readBytes - current) {
                                path.add(reader.int32())
                            }
                        }
                        else -> error("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                    }
                    true
                }
                // Decoded the same way as path, with the values appended to span.
                2 -> {
                    when (wire) {
                        WireType.VARINT.ordinal, WireType.FIXED32.ordinal, WireType.FIXED64.ordinal -> {
                            span.add(reader.int32())
                        }
                        WireType.LENGTH_DELIMITED.ordinal -> {
                            val length = reader.int32()
                            val current = reader.readBytes
                            while (length > reader.readBytes - current) {
                                span.add(reader.int32())
                            }
                        }
                        else -> error("Packed value must be VARINT or LENGTH_DELIMITED wire type.")
                    }
                    true
                }
                3 -> {
                    // Goes through the setter, so the comment is marked present. If the field
                    // occurs more than once, the last value wins.
                    this.leadingComments = reader.string()
                    true
                }
                4 -> {
                    this.trailingComments = reader.string()
                    true
                }
                6 -> {
                    // Each occurrence appends one string, in the order it arrives.
                    leadingDetachedComments.add(reader.string())
                    true
                }
                else -> false
            }
        }
    }
}
