/*
 * Provides the mutable, in-memory form of the protobuf SourceCodeInfo message and its nested
 * Location message, built on AbstractMutableMessage. Each class keeps its fields as Kotlin lists
 * or strings and reaches them three ways: by typed property, by field name, or by field number,
 * with unmatched names and numbers passed to the extension helpers. Serialization goes through
 * computeSize, writeFields and readField, which use the same field numbers. Merging appends
 * repeated fields and overwrites singular ones only when the source has them set. cloneMutable and
 * unionOf are both built on mergeWith.
 */
package proto.internal.com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.ProtoReader
import com.daldario.sisyphus.protobuf.ProtoWriter
import com.daldario.sisyphus.protobuf.Size
import com.daldario.sisyphus.protobuf.primitives.SourceCodeInfo
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import kotlin.reflect.KProperty

/**
 * Holds the repeated location entries. Presence of the field means the list is non-empty.
 */
public class SourceCodeInfoImpl : AbstractMutableMessage<SourceCodeInfo, MutableSourceCodeInfo>(SourceCodeInfo), MutableSourceCodeInfo {
    /**
     * Declared val, so the setters below replace its contents rather than the list itself, and
     * callers holding this reference see every change.
     */
    override val location: MutableList<SourceCodeInfo.Location> = mutableListOf<SourceCodeInfo.Location>()

    override fun hasLocation(): Boolean {
        return this.location.isNotEmpty()
    }

    /**
     * Copies the entries before clearing, so the caller gets what was removed even though the
     * backing list is emptied. invalidCache is called after the change.
     */
    override fun clearLocation(): List<SourceCodeInfo.Location> {
        val result = this.location.toList()
        this.location.clear()
        invalidCache()
        return result
    }

    /**
     * A null source is ignored. Location entries are appended, not replaced, so merging [A] into
     * [B] gives [B, A]. Unknown fields from the other message are added to this one's.
     */
    override fun mergeWith(other: SourceCodeInfo?) {
        other ?: return
        other.location.also { this.location.addAll(it) }
        this.unknownFields() += other.unknownFields()
    }

    /**
     * Leaves this message unchanged by merging into a clone. For example, a clone holding [A]
     * merged with [B] returns [A, B].
     */
    override fun unionOf(other: SourceCodeInfo?): SourceCodeInfo {
        val result = this.cloneMutable()
        if(other != null) {
            result.mergeWith(other)
        }
        return result
    }

    override fun clone(): SourceCodeInfo = this.cloneMutable()

    @InternalProtoApi
    override fun cloneMutable(): MutableSourceCodeInfo {
        // Starts from an empty instance and merges this one in. addAll copies the list but not the
        // Location objects, so the clone shares them with this message.
        val result = SourceCodeInfoImpl()
        result.mergeWith(this)
        return result
    }

    /**
     * Resets the declared field, the extension fields and the unknown fields.
     */
    override fun clear() {
        this.clearLocation()
        this.clearAllFieldInExtensions()
        this.unknownFields().clear()
        invalidCache()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        @Suppress("NAME_SHADOWING")
        return when (fieldName) {
            "location" -> this.clearLocation()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    /**
     * Field number 1 is location. Any other number goes to the extension handling.
     */
    override fun clear(fieldNumber: Int): Any? {
        @Suppress("NAME_SHADOWING")
        return when (fieldNumber) {
            1 -> this.clearLocation()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }


    /**
     * The result is cast to the caller's T without a check, so a wrong T fails only where the
     * caller uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        @Suppress("NAME_SHADOWING")
        return when (fieldName) {
            "location" -> this.location
            else -> getFieldInExtensions<T>(fieldName)
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(fieldNumber: Int): T {
        @Suppress("NAME_SHADOWING")
        return when (fieldNumber) {
            1 -> this.location
            else -> getFieldInExtensions<T>(fieldNumber)
        } as T
    }

    /**
     * Returns a property reference for a declared field, or defers to the extension lookup for any
     * other name.
     */
    override fun getProperty(fieldName: String): KProperty<*>? {
        @Suppress("NAME_SHADOWING")
        return when (fieldName) {
            "location" -> SourceCodeInfoImpl::location
            else -> getPropertyInExtensions(fieldName)
        }
    }

        override fun getProperty(fieldNumber: Int): KProperty<*>? {
            @Suppress("NAME_SHADOWING")
            return when (fieldNumber) {
                1 -> SourceCodeInfoImpl::location
                else -> getPropertyInExtensions(fieldNumber)
            }
        }

    /**
     * The value must be a List, or the cast throws. Its elements are copied into the existing
     * list.
     */
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "location" -> {
                this.location.clear()
                this.location.addAll(value as List<SourceCodeInfo.Location>)
            }
            else -> {
                return setFieldInExtensions(fieldName, value)
            }
        }
    }

    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> {
                this.location.clear()
                this.location.addAll(value as List<SourceCodeInfo.Location>)
            }
            else -> {
                return setFieldInExtensions(fieldNumber, value)
            }
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        @Suppress("NAME_SHADOWING")
        return when (fieldName) {
            "location" -> this.hasLocation()
            else -> this.hasFieldInExtensions(fieldName)
        }
    }

    override fun has(fieldNumber: Int): Boolean {
        @Suppress("NAME_SHADOWING")
        return when (fieldNumber) {
            1 -> this.hasLocation()
            else -> this.hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Only the location lists decide equality. Each pair of elements is compared through
     * contentEquals.
     */
    override fun equals(other: SourceCodeInfo): Boolean {
        if(!this.location.contentEquals(other.location)) return false
        return true
    }

    /**
     * Sizes each entry as its own field-1 message, so an empty list gives 0.
     */
    override fun computeSize(): Int {
        var size = 0
        this.location.forEach {
            size += Size.ofMessage(1, it)
        }
        return size
    }

    /**
     * Starts from the class hash. For each entry it multiplies by 37 and adds the field number,
     * then multiplies by 31 and adds the entry's hash. One entry with hash h gives (c*37+1)*31+h.
     * Int overflow wraps, and reordering the entries changes the result.
     */
    override fun computeHashCode(): Int {
        var hashCode = this.javaClass.hashCode()
        this.location.forEach {
            hashCode = hashCode * 37 + 1
            hashCode = hashCode * 31 + it.hashCode()
        }
        return hashCode
    }

    /**
     * Writes one field-1 message per entry, in list order, matching computeSize.
     */
    override fun writeFields(output: CodedOutputStream) {
        this.location.forEach {
            ProtoWriter.writeMessage(output, 1, it)
        }
    }

    /**
     * Returns false for any field number other than 1, which tells the caller this method did not
     * consume the field.
     */
    override fun readField(input: CodedInputStream, field: Int, wire: Int): Boolean {
        when (field) {
            // Reads an int32 from the stream and passes it, along with the field and wire type, to
            // readMessage. The parsed Location is appended, so repeated occurrences accumulate.
            1 -> this.location += ProtoReader.readMessage(input, SourceCodeInfo.Location::class.java, field, wire, input.readInt32())
            else -> return false
        }
        return true
    }

    /**
     * Mutable Location message. It uses path and span as repeated ints (fields 1 and 2), two
     * optional strings with explicit presence (3 and 4), and repeated detached comment strings
     * (field 6).
     */
    public class LocationImpl : AbstractMutableMessage<SourceCodeInfo.Location, MutableSourceCodeInfo.MutableLocation>(SourceCodeInfo.Location), MutableSourceCodeInfo.MutableLocation {
        override val path: MutableList<Int> = mutableListOf<Int>()

        override val span: MutableList<Int> = mutableListOf<Int>()

        /**
         * Tracks whether leadingComments was set, so that an empty string that was set can be told
         * apart from an unset field.
         */
        private var _hasLeadingComments: Boolean = false

        /**
         * The getter returns "" whenever the flag is false. Any assignment, including "", marks
         * the field present.
         */
        override var leadingComments: String = ""
            get() = field.takeIf { this._hasLeadingComments } ?: ""
            set(value) {
                field = value
                this._hasLeadingComments = true
                invalidCache()
            }

        /**
         * Presence flag for trailingComments, used in the same way as _hasLeadingComments.
         */
        private var _hasTrailingComments: Boolean = false

        override var trailingComments: String = ""
            get() = field.takeIf { this._hasTrailingComments } ?: ""
            set(value) {
                field = value
                this._hasTrailingComments = true
                invalidCache()
            }

        /**
         * Repeated field 6. Each string is sized, written and hashed as a separate field.
         */
        override val leadingDetachedComments: MutableList<String> = mutableListOf<String>()

        override fun hasPath(): Boolean {
            return this.path.isNotEmpty()
        }

        /**
         * Returns a copy of the removed values before emptying the list.
         */
        override fun clearPath(): List<Int> {
            val result = this.path.toList()
            this.path.clear()
            invalidCache()
            return result
        }

        override fun hasSpan(): Boolean {
            return this.span.isNotEmpty()
        }

        override fun clearSpan(): List<Int> {
            val result = this.span.toList()
            this.span.clear()
            invalidCache()
            return result
        }

        override fun hasLeadingComments(): Boolean {
            return this._hasLeadingComments
        }

        /**
         * Returns null when unset, which sets this case apart from a present but empty comment
         * ("").
         */
        override fun clearLeadingComments(): String? {
            if(!this._hasLeadingComments) {
                return null
            }

            val result = this.leadingComments
            // Assigning through the setter turns the flag back on, so the flag must be reset after
            // this line. If the two lines were swapped, the field would stay marked present.
            this.leadingComments = ""
            this._hasLeadingComments = false
            invalidCache()
            return result
        }

        override fun hasTrailingComments(): Boolean {
            return this._hasTrailingComments
        }

        override fun clearTrailingComments(): String? {
            if(!this._hasTrailingComments) {
                return null
            }

            val result = this.trailingComments
            this.trailingComments = ""
            this._hasTrailingComments = false
            invalidCache()
            return result
        }

        override fun hasLeadingDetachedComments(): Boolean {
            return this.leadingDetachedComments.isNotEmpty()
        }

        override fun clearLeadingDetachedComments(): List<String> {
            val result = this.leadingDetachedComments.toList()
            this.leadingDetachedComments.clear()
            invalidCache()
            return result
        }

        /**
         * Repeated lists are appended. A comment string is copied only if the other message has it
         * set. For example, if this has "a" and the other's is unset, "a" stays. If the other has
         * "" set, this becomes "".
         */
        override fun mergeWith(other: SourceCodeInfo.Location?) {
            other ?: return
            other.path.also { this.path.addAll(it) }
            other.span.also { this.span.addAll(it) }
            if(other.hasLeadingComments()) {
                this.leadingComments = other.leadingComments
            }
            if(other.hasTrailingComments()) {
                this.trailingComments = other.trailingComments
            }
            other.leadingDetachedComments.also { this.leadingDetachedComments.addAll(it) }
            this.unknownFields() += other.unknownFields()
        }

        /**
         * Clones this message and merges the other into the clone, so neither input changes.
         */
        override fun unionOf(other: SourceCodeInfo.Location?): SourceCodeInfo.Location {
            val result = this.cloneMutable()
            if(other != null) {
                result.mergeWith(other)
            }
            return result
        }

        override fun clone(): SourceCodeInfo.Location = this.cloneMutable()

        @InternalProtoApi
        override fun cloneMutable(): MutableSourceCodeInfo.MutableLocation {
            // Built from an empty instance through mergeWith. Presence flags carry over because
            // mergeWith assigns only the set comments.
            val result = LocationImpl()
            result.mergeWith(this)
            return result
        }

        /**
         * Clears every declared field plus extensions and unknown fields. The comment clears
         * return null here when the field was already unset.
         */
        override fun clear() {
            this.clearPath()
            this.clearSpan()
            this.clearLeadingComments()
            this.clearTrailingComments()
            this.clearLeadingDetachedComments()
            this.clearAllFieldInExtensions()
            this.unknownFields().clear()
            invalidCache()
        }

        /**
         * Accepts both camelCase and snake_case spellings of each multi-word field. Any other name
         * goes to the extensions.
         */
        override fun clearFieldInCurrent(fieldName: String): Any? {
            @Suppress("NAME_SHADOWING")
            return when (fieldName) {
                "path" -> this.clearPath()
                "span" -> this.clearSpan()
                "leadingComments", "leading_comments" -> this.clearLeadingComments()
                "trailingComments", "trailing_comments" -> this.clearTrailingComments()
                "leadingDetachedComments", "leading_detached_comments" -> this.clearLeadingDetachedComments()
                else -> clearFieldInExtensions(fieldName)
            }
        }

        /**
         * Maps 1, 2, 3, 4 and 6 to the declared fields. Any other number, including 5, falls
         * through to the extension handling.
         */
        override fun clear(fieldNumber: Int): Any? {
            @Suppress("NAME_SHADOWING")
            return when (fieldNumber) {
                1 -> this.clearPath()
                2 -> this.clearSpan()
                3 -> this.clearLeadingComments()
                4 -> this.clearTrailingComments()
                6 -> this.clearLeadingDetachedComments()
                else -> clearFieldInExtensions(fieldNumber)
            }
        }


        /**
         * An unset comment comes back as "", not null, because it goes through the property
         * getter. Use hasFieldInCurrent to tell the cases apart.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T> getFieldInCurrent(fieldName: String): T {
            @Suppress("NAME_SHADOWING")
            return when (fieldName) {
                "path" -> this.path
                "span" -> this.span
                "leadingComments", "leading_comments" -> this.leadingComments
                "trailingComments", "trailing_comments" -> this.trailingComments
                "leadingDetachedComments", "leading_detached_comments" -> this.leadingDetachedComments
                else -> getFieldInExtensions<T>(fieldName)
            } as T
        }

        @Suppress("UNCHECKED_CAST")
        override fun <T> get(fieldNumber: Int): T {
            @Suppress("NAME_SHADOWING")
            return when (fieldNumber) {
                1 -> this.path
                2 -> this.span
                3 -> this.leadingComments
                4 -> this.trailingComments
                6 -> this.leadingDetachedComments
                else -> getFieldInExtensions<T>(fieldNumber)
            } as T
        }

        override fun getProperty(fieldName: String): KProperty<*>? {
            @Suppress("NAME_SHADOWING")
            return when (fieldName) {
                "path" -> LocationImpl::path
                "span" -> LocationImpl::span
                "leadingComments", "leading_comments" -> LocationImpl::leadingComments
                "trailingComments", "trailing_comments" -> LocationImpl::trailingComments
                "leadingDetachedComments", "leading_detached_comments" -> LocationImpl::leadingDetachedComments
                else -> getPropertyInExtensions(fieldName)
            }
        }

        /**
         * Uses the same number-to-field mapping as clear and get, returning references to this
         * class's properties.
         */
        override fun getProperty(fieldNumber: Int): KProperty<*>? {
            @Suppress("NAME_SHADOWING")
            return when (fieldNumber) {
                1 -> LocationImpl::path
                2 -> LocationImpl::span
                3 -> LocationImpl::leadingComments
                4 -> LocationImpl::trailingComments
                6 -> LocationImpl::leadingDetachedComments
                else -> getPropertyInExtensions(fieldNumber)
            }
        }

        /**
         * The list fields are replaced in place, and the values are cast without element checks.
         * The comment fields use the setter, so setting them this way also marks them present.
         */
        override fun <T> setFieldInCurrent(fieldName: String, value: T) {
            when (fieldName) {
                "path" -> {
                    this.path.clear()
                    this.path.addAll(value as List<Int>)
                }
                "span" -> {
                    this.span.clear()
                    this.span.addAll(value as List<Int>)
                }
                "leadingComments", "leading_comments" -> {
                    this.leadingComments = value as String
                }
                "trailingComments", "trailing_comments" -> {
                    this.trailingComments = value as String
                }
                "leadingDetachedComments", "leading_detached_comments" -> {
                    this.leadingDetachedComments.clear()
                    this.leadingDetachedComments.addAll(value as List<String>)
                }
                else -> {
                    return setFieldInExtensions(fieldName, value)
                }
            }
        }

        override fun <T> set(fieldNumber: Int, value: T) {
            when (fieldNumber) {
                1 -> {
                    this.path.clear()
                    this.path.addAll(value as List<Int>)
                }
                2 -> {
                    this.span.clear()
                    this.span.addAll(value as List<Int>)
                }
                3 -> {
                    this.leadingComments = value as String
                }
                4 -> {
                    this.trailingComments = value as String
                }
                6 -> {
                    this.leadingDetachedComments.clear()
                    this.leadingDetachedComments.addAll(value as List<String>)
                }
                else -> {
                    return setFieldInExtensions(fieldNumber, value)
                }
            }
        }

        /**
         * For the list fields, presence means non-empty. For the comment fields, presence comes
         * from the flags, so a set "" counts as present.
         */
        override fun hasFieldInCurrent(fieldName: String): Boolean {
            @Suppress("NAME_SHADOWING")
            return when (fieldName) {
                "path" -> this.hasPath()
                "span" -> this.hasSpan()
                "leadingComments", "leading_comments" -> this.hasLeadingComments()
                "trailingComments", "trailing_comments" -> this.hasTrailingComments()
                "leadingDetachedComments", "leading_detached_comments" -> this.hasLeadingDetachedComments()
                else -> this.hasFieldInExtensions(fieldName)
            }
        }

        override fun has(fieldNumber: Int): Boolean {
            @Suppress("NAME_SHADOWING")
            return when (fieldNumber) {
                1 -> this.hasPath()
                2 -> this.hasSpan()
                3 -> this.hasLeadingComments()
                4 -> this.hasTrailingComments()
                6 -> this.hasLeadingDetachedComments()
                else -> this.hasFieldInExtensions(fieldNumber)
            }
        }

        /**
         * Checks presence before value for each comment. Two unset comments are equal whatever
         * their stored strings, while a set "" is unequal to an unset one.
         */
        override fun equals(other: SourceCodeInfo.Location): Boolean {
            if(!this.path.contentEquals(other.path)) return false
            if(!this.span.contentEquals(other.span)) return false
            if(this.hasLeadingComments() != other.hasLeadingComments()) return false
            if(this.hasLeadingComments() && this.leadingComments != other.leadingComments) return false
            if(this.hasTrailingComments() != other.hasTrailingComments()) return false
            if(this.hasTrailingComments() && this.trailingComments != other.trailingComments) return false
            if(!this.leadingDetachedComments.contentEquals(other.leadingDetachedComments)) return false
            return true
        }

        /**
         * Hands each whole int list to Size.ofInt32 under its field number. The comment strings
         * count only when present, and each detached comment is sized separately under 6.
         */
        override fun computeSize(): Int {
            var size = 0
            size += Size.ofInt32(1, this.path)
            size += Size.ofInt32(2, this.span)
            if(this.hasLeadingComments()) {
                size += Size.ofString(3, this.leadingComments)
            }
            if(this.hasTrailingComments()) {
                size += Size.ofString(4, this.trailingComments)
            }
            this.leadingDetachedComments.forEach {
                size += Size.ofString(6, it)
            }
            return size
        }

        /**
         * Uses the same 37/31 mixing as the outer class, with each value's field number. A set ""
         * still mixes in 3 and then 0, so the result differs from the unset case.
         */
        override fun computeHashCode(): Int {
            var hashCode = this.javaClass.hashCode()
            this.path.forEach {
                hashCode = hashCode * 37 + 1
                hashCode = hashCode * 31 + it.hashCode()
            }
            this.span.forEach {
                hashCode = hashCode * 37 + 2
                hashCode = hashCode * 31 + it.hashCode()
            }
            if(this.hasLeadingComments()) {
                hashCode = hashCode * 37 + 3
                hashCode = hashCode * 31 + this.leadingComments.hashCode()
            }
            if(this.hasTrailingComments()) {
                hashCode = hashCode * 37 + 4
                hashCode = hashCode * 31 + this.trailingComments.hashCode()
            }
            this.leadingDetachedComments.forEach {
                hashCode = hashCode * 37 + 6
                hashCode = hashCode * 31 + it.hashCode()
            }
            return hashCode
        }

        /**
         * Writes in field-number order 1, 2, 3, 4, 6. It matches computeSize by skipping unset
         * comments and writing each detached comment as its own field.
         */
        override fun writeFields(output: CodedOutputStream) {
            ProtoWriter.writeInt32(output, 1, this.path)
            ProtoWriter.writeInt32(output, 2, this.span)
            if(this.hasLeadingComments()) {
                ProtoWriter.writeString(output, 3, this.leadingComments)
            }
            if(this.hasTrailingComments()) {
                ProtoWriter.writeString(output, 4, this.trailingComments)
            }
            this.leadingDetachedComments.forEach {
                ProtoWriter.writeString(output, 6, it)
            }
        }

        /**
         * Int lists are appended, so split or repeated occurrences combine. A repeated comment
         * field keeps its last value and is marked present. Detached comments accumulate.
         */
        override fun readField(input: CodedInputStream, field: Int, wire: Int): Boolean {
            when (field) {
                1 -> this.path += ProtoReader.readInt32List(input, field, wire)
                2 -> this.span += ProtoReader.readInt32List(input, field, wire)
                // Assigning through the setter records presence, so a comment read in is present
                // even when it is empty.
                3 -> this.leadingComments = ProtoReader.readString(input, field, wire)
                4 -> this.trailingComments = ProtoReader.readString(input, field, wire)
                6 -> this.leadingDetachedComments += ProtoReader.readString(input, field, wire)
                else -> return false
            }
            return true
        }
    }
}
