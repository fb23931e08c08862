/*
 * Implements a mutable protobuf message that holds a repeated list of Link submessages, plus the
 * nested Link message with two optional string fields. Both classes route field access by name or
 * by field number to their own fields, and pass any other name or number to the base class's
 * extension handlers. Parsing calls readField once for each field found. For Help, field 1 builds
 * a fresh mutable Link and reads it from the same reader, while writeFields emits the fields back
 * out as tagged, length-delimited entries. Cloning and union both work by merging a source into a
 * new instance, so the merge rules decide what a copy contains.
 */
package proto.internal.com.daldario.sisyphus.rpc

import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.rpc.Help
import kotlin.reflect.KProperty

class HelpImpl : AbstractMutableMessage<Help, MutableHelp>(Help.Companion), MutableHelp {
    /**
     * A repeated field has no separate presence flag, so hasLinks reports true only when this list
     * holds at least one element.
     */
    override val links: MutableList<Help.Link> = mutableListOf<Help.Link>()

    override fun hasLinks(): Boolean = links.isNotEmpty()

    override fun clearLinks(): List<Help.Link> {
        // The snapshot is taken before clearing so the caller gets the old elements even though
        // the live list is emptied.
        val result = links.toList()
        links.clear()
        super.invalidCache()
        return result
    }

    /**
     * Links from other are appended after the existing ones rather than replacing them, so merging
     * a Help with 2 links into one with 3 gives 5. A null other changes nothing.
     */
    override fun mergeWith(other: Help?) {
        other?.also {
            this.links.also { x ->
                x.addAll(other.links)
            }
            unknownFields() += other.unknownFields()
        }
    }

    override fun unionOf(other: Help?): Help {
        // Cloning first leaves this instance untouched, and only the copy receives other's links.
        val result = this.cloneMutable()
        other?.also { result.mergeWith(other) }
        return result
    }

    override fun clone(): Help = this.cloneMutable()

    @InternalProtoApi
    override fun cloneMutable(): MutableHelp = HelpImpl().apply {
        this.mergeWith(this@HelpImpl)
    }

    override fun clear() {
        // Declared fields, extension fields and unknown fields are all emptied, so a cleared
        // message has nothing left to write.
        clearLinks()
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    /**
     * Any name other than "links" falls through to the extension handling in the base class.
     */
    override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
        "links" -> clearLinks()
        else -> clearFieldInExtensions(fieldName)
    }

    override fun clear(fieldNumber: Int): Any? = when (fieldNumber) {
        1 -> clearLinks()
        else -> clearFieldInExtensions(fieldNumber)
    }

    override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
        "links" -> links as T
        else -> getFieldInExtensions(fieldName)
    }

    override fun <T> get(fieldNumber: Int): T = when (fieldNumber) {
        1 -> links as T
        else -> getFieldInExtensions(fieldNumber)
    }

    override fun getProperty(fieldName: String): KProperty<*>? = when (fieldName) {
        "links" -> Help::links
        else -> getPropertyInExtensions(fieldName)
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? = when (fieldNumber) {
        1 -> Help::links
        else -> getPropertyInExtensions(fieldNumber)
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) = when (fieldName) {
        "links" -> {
            links.clear()
            // The whole list is replaced, not appended to. A value that is not a List fails the
            // cast, and element types are not checked here.
            links += value as List<Help.Link>
        }
        else -> setFieldInExtensions(fieldName, value)
    }

    override fun <T> set(fieldNumber: Int, value: T) = when (fieldNumber) {
        1 -> {
            links.clear()
            links += value as List<Help.Link>
        }
        else -> setFieldInExtensions(fieldNumber, value)
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
        "links" -> hasLinks()
        else -> hasFieldInExtensions(fieldName)
    }

    override fun has(fieldNumber: Int): Boolean = when (fieldNumber) {
        1 -> hasLinks()
        else -> hasFieldInExtensions(fieldNumber)
    }

    override fun equals(other: Help): Boolean {
        // Links are compared element by element in order, so the same links in a different order
        // are not equal.
        if (!this.links.contentEquals(other.links)) return false
        return true
    }

    override fun computeHashCode(): Int {
        // The seed is the class's hash. For each link the value is multiplied by 37 with the field
        // number 1 added, then multiplied by 31 with the link's hash added. Int overflow wraps
        // silently. An empty list hashes to the seed alone.
        var result = javaClass.hashCode()
        links.forEach {
            result = result * 37 + 1
            result = result * 31 + it.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        links.forEach {
            // Tag 10 is field 1 with wire type 2 (1 shl 3 or 2), meaning length-delimited. One tag
            // is written per element.
            writer.tag(10).message(it)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int) = when (field) {
        // Returns true when the field was consumed and false for any other number, leaving it to
        // the caller. The wire argument is not checked.
        1 -> {
            val value = Help.Link.newMutable().also {
                it.readFrom(reader)
            }
            // Every occurrence of field 1 in the input appends one more Link, so repeated entries
            // accumulate in arrival order.
            links += value
            true
        }
        else -> false
    }

    class LinkImpl : AbstractMutableMessage<Help.Link, MutableHelp.MutableLink>(Help.Link.Companion), MutableHelp.MutableLink {
        /**
         * Presence is tracked apart from the value, so explicitly setting an empty string still
         * counts as set and is written out.
         */
        private var _hasDescription: Boolean = false

        // Unset fields read as the empty default.
        override var description: String = ""
            get() = if (_hasDescription) field else ""
            set(value) {
                field = value
                _hasDescription = true
                // Each assignment marks the field present and invalidates the base class cache,
                // even if the value is unchanged.
                super.invalidCache()
            }

        private var _hasUrl: Boolean = false

        override var url: String = ""
            get() = if (_hasUrl) field else ""
            set(value) {
                field = value
                _hasUrl = true
                super.invalidCache()
            }

        override fun hasDescription(): Boolean = _hasDescription

        override fun clearDescription(): String? {
            if (!_hasDescription) return null
            val result = description
            // Assigning through the setter sets the flag back to true, so it must be reset to
            // false after this line, not before.
            description = ""
            _hasDescription = false
            super.invalidCache()
            return result
        }

        override fun hasUrl(): Boolean = _hasUrl

        /**
         * Returns null when url was never set. Otherwise it returns the previous value and leaves
         * the field unset, reading as "".
         */
        override fun clearUrl(): String? {
            if (!_hasUrl) return null
            val result = url
            url = ""
            _hasUrl = false
            super.invalidCache()
            return result
        }

        override fun mergeWith(other: Help.Link?) {
            other?.also {
                // Only fields present in other overwrite this one. Merging {url="b"} into
                // {description="a"} gives {description="a", url="b"}.
                if (other.hasDescription()) {
                    description = other.description
                }
                if (other.hasUrl()) {
                    url = other.url
                }
                unknownFields() += other.unknownFields()
            }
        }

        override fun unionOf(other: Help.Link?): Help.Link {
            val result = this.cloneMutable()
            other?.also { result.mergeWith(other) }
            return result
        }

        override fun clone(): Help.Link = this.cloneMutable()

        @InternalProtoApi
        override fun cloneMutable(): MutableHelp.MutableLink = LinkImpl().apply {
            this.mergeWith(this@LinkImpl)
        }

        override fun clear() {
            clearDescription()
            clearUrl()
            clearAllFieldInExtensions()
            unknownFields().clear()
            invalidCache()
        }

        override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
            "description" -> clearDescription()
            "url" -> clearUrl()
            else -> clearFieldInExtensions(fieldName)
        }

        override fun clear(fieldNumber: Int): Any? = when (fieldNumber) {
            1 -> clearDescription()
            // Field numbers 1 and 2 match the tags written in writeFields.
            2 -> clearUrl()
            else -> clearFieldInExtensions(fieldNumber)
        }

        override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
            "description" -> description as T
            "url" -> url as T
            else -> getFieldInExtensions(fieldName)
        }

        override fun <T> get(fieldNumber: Int): T = when (fieldNumber) {
            1 -> description as T
            2 -> url as T
            else -> getFieldInExtensions(fieldNumber)
        }

        override fun getProperty(fieldName: String): KProperty<*>? = when (fieldName) {
            "description" -> Help.Link::description
            "url" -> Help.Link::url
            else -> getPropertyInExtensions(fieldName)
        }

        override fun getProperty(fieldNumber: Int): KProperty<*>? = when (fieldNumber) {
            1 -> Help.Link::description
            2 -> Help.Link::url
            else -> getPropertyInExtensions(fieldNumber)
        }

        override fun <T> setFieldInCurrent(fieldName: String, value: T) = when (fieldName) {
            "description" -> {
                description = value as String
            }
            "url" -> {
                // The value must be a String or the cast fails. A non-null string marks url as
                // present.
                url = value as String
            }
            else -> setFieldInExtensions(fieldName, value)
        }

        override fun <T> set(fieldNumber: Int, value: T) = when (fieldNumber) {
            1 -> {
                description = value as String
            }
            2 -> {
                url = value as String
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }

        override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
            "description" -> hasDescription()
            "url" -> hasUrl()
            else -> hasFieldInExtensions(fieldName)
        }

        override fun has(fieldNumber: Int): Boolean = when (fieldNumber) {
            1 -> hasDescription()
            2 -> hasUrl()
            else -> hasFieldInExtensions(fieldNumber)
        }

        override fun equals(other: Help.Link): Boolean {
            // Presence is compared before values, so a Link with description set to "" is not
            // equal to one where description is unset.
            if (hasDescription() != other.hasDescription()) return false
            if (hasDescription() && this.description != other.description) return false
            if (hasUrl() != other.hasUrl()) return false
            if (hasUrl() && this.url != other.url) return false
            return true
        }

        override fun computeHashCode(): Int {
            var result = javaClass.hashCode()
            if (hasDescription()) {
                // The field number is mixed in before the value, so the same text stored in
                // description or in url produces different hashes.
                result = result * 37 + 1
                result = result * 31 + description.hashCode()
            }
            if (hasUrl()) {
                result = result * 37 + 2
                result = result * 31 + url.hashCode()
            }
            return result
        }

        override fun writeFields(writer: Writer) {
            if (hasDescription()) {
                writer.tag(10).string(description)
            }
            if (hasUrl()) {
                // Tag 18 is field 2 with wire type 2. Unset fields are skipped entirely instead of
                // being written as empty strings.
                writer.tag(18).string(url)
            }
        }

        @InternalProtoApi
        override fun readField(reader: Reader, field: Int, wire: Int) = when (field) {
            1 -> {
                // Reading goes through the setter, so a field found in the input counts as present
                // even when its string is empty. A later occurrence overwrites an earlier one.
                description = reader.string()
                true
            }
            2 -> {
                url = reader.string()
                true
            }
            else -> false
        }
    }
}
