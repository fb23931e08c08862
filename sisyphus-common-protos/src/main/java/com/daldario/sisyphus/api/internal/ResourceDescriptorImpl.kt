/*
 * Holds a mutable resource-descriptor message: six singular fields, each with its own presence
 * flag, and two repeated lists, `pattern` and `style`. The presence flags drive the getters,
 * `has*`, `clear*`, `equalsMessage`, `computeHashCode` and `writeFields` together, so a field set
 * to its default value still counts as set and is still written. Values come in through setters,
 * `readField` and `setFieldInCurrent`, and go out through getters, `writeFields` and the name- or
 * number-keyed accessors. `mergeWith` serializes the other message and reads the bytes back in, so
 * `cloneMutable` and merging both depend on `writeFields` and `readField` staying in step.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.ResourceDescriptor
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.WireType
import com.daldario.sisyphus.protobuf.coded.Writer

@InternalProtoApi
class ResourceDescriptorImpl : AbstractMutableMessage<ResourceDescriptor, MutableResourceDescriptor>(),
    MutableResourceDescriptor {
    /**
     * Presence is tracked apart from the value, so assigning "" to `type` still marks it set,
     * writes tag 10 and affects equality.
     */
    private var _hasType: Boolean = false

    /**
     * The getter returns "" whenever the flag is clear, whatever the backing field holds; the
     * setter marks the field present for any value.
     */
    override var type: String = ""
        get() = if (_hasType) field else ""
        set(value) {
            field = value
            _hasType = true
        }

    /**
     * A repeated field has no flag: an empty list is its absent state, so `hasPattern` and
     * `clearPattern` work on the list itself.
     */
    override val pattern: MutableList<String> = mutableListOf()

    private var _hasNameField: Boolean = false

    override var nameField: String = ""
        get() = if (_hasNameField) field else ""
        set(value) {
            field = value
            _hasNameField = true
        }

    private var _hasHistory: Boolean = false

    /**
     * While the flag is clear, each read builds a new `History()`, so changes to that returned
     * object are not kept.
     */
    override var history: ResourceDescriptor.History = ResourceDescriptor.History()
        get() = if (_hasHistory) field else ResourceDescriptor.History()
        set(value) {
            field = value
            _hasHistory = true
        }

    private var _hasPlural: Boolean = false

    override var plural: String = ""
        get() = if (_hasPlural) field else ""
        set(value) {
            field = value
            _hasPlural = true
        }

    private var _hasSingular: Boolean = false

    override var singular: String = ""
        get() = if (_hasSingular) field else ""
        set(value) {
            field = value
            _hasSingular = true
        }

    /**
     * Repeated enum field: present when non-empty, like pattern.
     */
    override val style: MutableList<ResourceDescriptor.Style> = mutableListOf()

    override fun support(): MessageSupport<ResourceDescriptor, MutableResourceDescriptor> = ResourceDescriptor

    override fun hasType(): Boolean = _hasType

    override fun clearType(): String? {
        if (!_hasType) {
            return null
        }
        // `also` returns the value read before the reset, so clearing a type of "a/b" returns
        // "a/b" and the getter then yields "".
        return type.also {
            type = ""
            // Assigning "" on the line above goes through the setter, which sets `_hasType` back
            // to true; this line must come after it, or the field would stay present.
            _hasType = false
        }
    }

    override fun hasPattern(): Boolean = pattern.isNotEmpty()

    override fun clearPattern(): MutableList<String> {
        // The list is copied before `clear()` because the live list is emptied; unlike the
        // singular clears, this returns an empty list rather than null when nothing was set.
        return pattern.toMutableList().also {
            pattern.clear()
        }
    }

    override fun hasNameField(): Boolean = _hasNameField

    override fun clearNameField(): String? {
        if (!_hasNameField) {
            return null
        }
        return nameField.also {
            nameField = ""
            _hasNameField = false
        }
    }

    override fun hasHistory(): Boolean = _hasHistory

    override fun clearHistory(): ResourceDescriptor.History? {
        if (!_hasHistory) {
            return null
        }
        return history.also {
            history = ResourceDescriptor.History()
            _hasHistory = false
        }
    }

    override fun hasPlural(): Boolean = _hasPlural

    override fun clearPlural(): String? {
        if (!_hasPlural) {
            return null
        }
        return plural.also {
            plural = ""
            _hasPlural = false
        }
    }

    override fun hasSingular(): Boolean = _hasSingular

    override fun clearSingular(): String? {
        if (!_hasSingular) {
            return null
        }
        return singular.also {
            singular = ""
            _hasSingular = false
        }
    }

    override fun hasStyle(): Boolean = style.isNotEmpty()

    override fun clearStyle(): MutableList<ResourceDescriptor.Style> {
        return style.toMutableList().also {
            style.clear()
        }
    }

    /**
     * Merges through the wire form of other: present singular fields overwrite, repeated patterns
     * and styles are appended and duplicates are kept. Extensions and unknown fields come along.
     */
    override fun mergeWith(other: ResourceDescriptor?) {
        // A null `other` leaves this message unchanged.
        other ?: return
        val bytes = other.toProto()
        // The byte count is passed as the read limit, so reading stops at the end of `other`'s
        // serialized form.
        readFrom(Reader(bytes.inputStream()), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableResourceDescriptor = ResourceDescriptorImpl().also { it.mergeWith(this) }

    override fun equalsMessage(other: ResourceDescriptor): Boolean {
        // Presence is compared before the value, so a `type` set to "" is not equal to an unset
        // one.
        if (hasType() != other.hasType()) return false
        if (hasType() && type != other.type) return false
        // Lists are compared without any flag, because an empty list already means the field is
        // absent.
        if (!pattern.contentEquals(other.pattern)) return false
        if (hasNameField() != other.hasNameField()) return false
        if (hasNameField() && nameField != other.nameField) return false
        if (hasHistory() != other.hasHistory()) return false
        if (hasHistory() && history != other.history) return false
        if (hasPlural() != other.hasPlural()) return false
        if (hasPlural() && plural != other.plural) return false
        if (hasSingular() != other.hasSingular()) return false
        if (hasSingular() && singular != other.singular) return false
        if (!style.contentEquals(other.style)) return false
        return true
    }

    override fun computeHashCode(): Int {
        // The class hash is the seed; each present field mixes in its field number times 37 and
        // then its value times 31, e.g. only `type` set gives (seed*37+1)*31+type.hashCode(), with
        // Int overflow wrapping silently.
        var hash = this.javaClass.hashCode()
        if (hasType()) {
            hash = hash * 37 + 1
            hash = hash * 31 + type.hashCode()
        }
        // Each element adds its own field-number step, so the order and count of list entries both
        // change the hash.
        for (element in pattern) {
            hash = hash * 37 + 2
            hash = hash * 31 + element.hashCode()
        }
        if (hasNameField()) {
            hash = hash * 37 + 3
            hash = hash * 31 + nameField.hashCode()
        }
        if (hasHistory()) {
            hash = hash * 37 + 4
            hash = hash * 31 + history.hashCode()
        }
        if (hasPlural()) {
            hash = hash * 37 + 5
            hash = hash * 31 + plural.hashCode()
        }
        if (hasSingular()) {
            hash = hash * 37 + 6
            hash = hash * 31 + singular.hashCode()
        }
        for (element in style) {
            hash = hash * 37 + 10
            hash = hash * 31 + element.hashCode()
        }
        return hash
    }

    /**
     * Each tag is the field number shifted left by 3, OR'd with the wire type: 10 = 1<<3|2 marks a
     * length-delimited string, and 32 = 4<<3|0 marks a varint.
     */
    override fun writeFields(writer: Writer) {
        if (hasType()) {
            writer.tag(10).string(type)
        }
        // Patterns are written unpacked, one tag-18 string per element, with duplicates kept.
        for (item in pattern) {
            writer.tag(18).string(item)
        }
        if (hasNameField()) {
            writer.tag(26).string(nameField)
        }
        if (hasHistory()) {
            // Only the enum's `number` is written, as an int32 varint.
            writer.tag(32).int32(history.number)
        }
        if (hasPlural()) {
            writer.tag(42).string(plural)
        }
        if (hasSingular()) {
            writer.tag(50).string(singular)
        }
        // An empty list writes nothing, which matches `hasStyle` returning false.
        if (style.isNotEmpty()) {
            // Field 10 is a packed repeated enum: tag 82 = 10<<3|2, then one varint per element.
            writer.tag(82).beginLd()
            style.forEach { writer.enum(it) }
            writer.endLd()
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // The `wire` argument is only checked for field 10; singular cases assign through their
        // setters and so mark the field present, while repeated cases append.
        when (field) {
            1 -> {
                type = reader.string()
            }
            2 -> {
                pattern += reader.string()
            }
            3 -> {
                nameField = reader.string()
            }
            4 -> {
                history = ResourceDescriptor.History(reader.int32())
            }
            5 -> {
                plural = reader.string()
            }
            6 -> {
                singular = reader.string()
            }
            10 -> {
                // Both the packed and the unpacked form are accepted.
                if (wire == WireType.LENGTH_DELIMITED.ordinal) {
                    // The packed form starts with a byte-length prefix; `readBytes` is the
                    // reader's running count, so the loop reads varints until `length` bytes past
                    // `start` are used up, e.g. a length of 3 with three one-byte values runs
                    // three times.
                    val length = reader.int32()
                    val start = reader.readBytes
                    while (reader.readBytes - start < length) {
                        style += ResourceDescriptor.Style(reader.int32())
                    }
                } else {
                    // Each unpacked varint tag carries one element, so mixed packed and unpacked
                    // input is simply appended in order.
                    style += ResourceDescriptor.Style(reader.int32())
                }
            }
            else -> return false
        }
        // Any field number other than 1–6 and 10 reaches the `else` branch and returns false
        // instead of this.
        return true
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        // Both the schema name `name_field` and the property name `nameField` are accepted; any
        // other name is looked up among extensions.
        return when (fieldName) {
            "type" -> hasType()
            "pattern" -> hasPattern()
            "name_field" -> hasNameField()
            "nameField" -> hasNameField()
            "history" -> hasHistory()
            "plural" -> hasPlural()
            "singular" -> hasSingular()
            "style" -> hasStyle()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        // Numbers 7–9 are not declared here, so they fall through to extensions, just like any
        // other unknown number.
        return when (fieldNumber) {
            1 -> hasType()
            2 -> hasPattern()
            3 -> hasNameField()
            4 -> hasHistory()
            5 -> hasPlural()
            6 -> hasSingular()
            10 -> hasStyle()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        // Values come from the getters, so an absent singular field returns its default rather
        // than null, and the repeated fields return the live lists rather than copies.
        return when (fieldName) {
            "type" -> this.type
            "pattern" -> this.pattern
            "name_field" -> this.nameField
            "nameField" -> this.nameField
            "history" -> this.history
            "plural" -> this.plural
            "singular" -> this.singular
            "style" -> this.style
            else -> getFieldInExtensions<T>(fieldName)
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> this.type
            2 -> this.pattern
            3 -> this.nameField
            4 -> this.history
            5 -> this.plural
            6 -> this.singular
            10 -> this.style
            else -> getFieldInExtensions<T>(fieldNumber)
        } as T
    }

    /**
     * Resets the declared fields.
     */
    override fun clear() {
        clearType()
        clearPattern()
        clearNameField()
        clearHistory()
        clearPlural()
        clearSingular()
        clearStyle()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        // For a singular field this returns the old value, or null if it was absent; for a
        // repeated field it returns a copy of the old list.
        return when (fieldName) {
            "type" -> clearType()
            "pattern" -> clearPattern()
            "name_field" -> clearNameField()
            "nameField" -> clearNameField()
            "history" -> clearHistory()
            "plural" -> clearPlural()
            "singular" -> clearSingular()
            "style" -> clearStyle()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearType()
            2 -> clearPattern()
            3 -> clearNameField()
            4 -> clearHistory()
            5 -> clearPlural()
            6 -> clearSingular()
            10 -> clearStyle()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        // Repeated fields are replaced by clearing the existing list and adding the new contents,
        // keeping the same list instance; a value of the wrong type throws `ClassCastException` at
        // the cast.
        when (fieldName) {
            "type" -> this.type = value as String
            "pattern" -> {
                this.pattern.clear()
                this.pattern.addAll(value as Collection<String>)
            }
            "name_field" -> this.nameField = value as String
            "nameField" -> this.nameField = value as String
            "history" -> this.history = value as ResourceDescriptor.History
            "plural" -> this.plural = value as String
            "singular" -> this.singular = value as String
            "style" -> {
                this.style.clear()
                this.style.addAll(value as Collection<ResourceDescriptor.Style>)
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        // Works like the name-keyed version, but maps by field number; setting a singular field
        // marks it present even when the value is its default.
        when (fieldNumber) {
            1 -> this.type = value as String
            2 -> {
                this.pattern.clear()
                this.pattern.addAll(value as Collection<String>)
            }
            3 -> this.nameField = value as String
            4 -> this.history = value as ResourceDescriptor.History
            5 -> this.plural = value as String
            6 -> this.singular = value as String
            10 -> {
                this.style.clear()
                this.style.addAll(value as Collection<ResourceDescriptor.Style>)
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }
}
