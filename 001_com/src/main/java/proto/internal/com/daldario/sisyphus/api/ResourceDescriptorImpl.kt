package proto.internal.com.daldario.sisyphus.api

import com.daldario.sisyphus.api.ResourceDescriptor
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import kotlin.reflect.KProperty

class ResourceDescriptorImpl : AbstractMutableMessage<ResourceDescriptor, MutableResourceDescriptor>(ResourceDescriptor),
    MutableResourceDescriptor {
    /**
     * Presence is tracked apart from the value. Assigning any value, even "", marks the field
     * present, and the getter returns the default while the flag is off.
     */
    private var _hasType: Boolean = false

    override var type: String = ""
        get() = if (_hasType) field else ""
        set(value) {
            field = value
            _hasType = true
            invalidCache()
        }

    override val pattern: MutableList<String> = mutableListOf()

    private var _hasNameField: Boolean = false

    override var nameField: String = ""
        get() = if (_hasNameField) field else ""
        set(value) {
            field = value
            _hasNameField = true
            invalidCache()
        }

    private var _hasHistory: Boolean = false

    override var history: ResourceDescriptor.History = ResourceDescriptor.History()
        get() = if (_hasHistory) field else ResourceDescriptor.History()
        set(value) {
            field = value
            _hasHistory = true
            invalidCache()
        }

    private var _hasPlural: Boolean = false

    override var plural: String = ""
        get() = if (_hasPlural) field else ""
        set(value) {
            field = value
            _hasPlural = true
            invalidCache()
        }

    private var _hasSingular: Boolean = false

    override var singular: String = ""
        get() = if (_hasSingular) field else ""
        set(value) {
            field = value
            _hasSingular = true
            invalidCache()
        }

    override fun hasType(): Boolean = _hasType

    /**
     * Returns null when the field was never set, or the previous value otherwise. Clearing twice
     * is harmless.
     */
    override fun clearType(): String? {
        if (!_hasType) {
            return null
        }
        // The old value is captured before the reset. Assigning "" through the setter sets the
        // presence flag again, so the flag must be cleared after that assignment and not before
        // it.
        return type.also {
            type = ""
            _hasType = false
            invalidCache()
        }
    }

    override fun hasPattern(): Boolean = pattern.isNotEmpty()

    /**
     * Always returns a copy taken before clearing, which is an empty list when nothing was set.
     */
    override fun clearPattern(): List<String> {
        return pattern.toList().also {
            pattern.clear()
            invalidCache()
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
            invalidCache()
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
            invalidCache()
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
            invalidCache()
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
            invalidCache()
        }
    }

    override fun mergeWith(other: ResourceDescriptor?) {
        other ?: return
        if (other.hasType()) {
            type = other.type
        }
        // Repeated patterns are appended, not replaced, and duplicates are kept. Singular fields
        // below overwrite only when the other message has them present.
        pattern += other.pattern
        if (other.hasNameField()) {
            nameField = other.nameField
        }
        if (other.hasHistory()) {
            history = other.history
        }
        if (other.hasPlural()) {
            plural = other.plural
        }
        if (other.hasSingular()) {
            singular = other.singular
        }
        // Unknown fields from the other message are added to this message's unknown fields.
        unknownFields().plusAssign(other.unknownFields())
    }

    /**
     * Neither this message nor the other is modified. The result is a fresh clone with the other
     * merged in.
     */
    override fun unionOf(other: ResourceDescriptor?): ResourceDescriptor {
        return cloneMutable().also { if (other != null) it.mergeWith(other) } as ResourceDescriptor
    }

    override fun clone(): ResourceDescriptor = cloneMutable()

    @InternalProtoApi
    override fun cloneMutable(): MutableResourceDescriptor = ResourceDescriptorImpl().also { it.mergeWith(this) }

    /**
     * Presence is compared before the value, so a field explicitly set to "" is not equal to one
     * left unset.
     */
    override fun equals(other: ResourceDescriptor): Boolean {
        if (hasType() != other.hasType()) return false
        if (hasType() && type != other.type) return false
        if (!pattern.contentEquals(other.pattern)) return false
        if (hasNameField() != other.hasNameField()) return false
        if (hasNameField() && nameField != other.nameField) return false
        if (hasHistory() != other.hasHistory()) return false
        if (hasHistory() && history != other.history) return false
        if (hasPlural() != other.hasPlural()) return false
        if (hasPlural() && plural != other.plural) return false
        if (hasSingular() != other.hasSingular()) return false
        if (hasSingular() && singular != other.singular) return false
        return true
    }

    /**
     * Each present field mixes its field number before its value, so equal values in different
     * fields hash differently. For example, type "a" alone gives (h*37+1)*31+97, where h is the
     * class hash. Int arithmetic wraps on overflow.
     */
    override fun computeHashCode(): Int {
        var hash = this.javaClass.hashCode()
        if (hasType()) {
            hash = hash * 37 + 1
            hash = hash * 31 + type.hashCode()
        }
        // Ordinal 2 is mixed once per element, so pattern order and duplicates change the hash.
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
        return hash
    }

    /**
     * Tags are (field number << 3) | wire type: 10 = 1<<3|2 and 42 = 5<<3|2 are length-delimited
     * strings, while 32 = 4<<3|0 is a varint for the enum number. Absent fields are never written,
     * but a present empty string is.
     */
    override fun writeFields(writer: Writer) {
        if (hasType()) {
            writer.tag(10).string(type)
        }
        for (item in pattern) {
            // One tag is written per element, so an empty list writes nothing.
            writer.tag(18).string(item)
        }
        if (hasNameField()) {
            writer.tag(26).string(nameField)
        }
        if (hasHistory()) {
            writer.tag(32).int32(history.number)
        }
        if (hasPlural()) {
            writer.tag(42).string(plural)
        }
        if (hasSingular()) {
            writer.tag(50).string(singular)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> {
                type = reader.string()
            }
            2 -> {
                // Each occurrence on the wire appends one element. For singular fields, the last
                // occurrence wins.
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
            else -> return false
        }
        return true
    }

    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "type" -> ResourceDescriptor::type
            "pattern" -> ResourceDescriptor::pattern
            "name_field" -> ResourceDescriptor::nameField
            "nameField" -> ResourceDescriptor::nameField
            "history" -> ResourceDescriptor::history
            "plural" -> ResourceDescriptor::plural
            "singular" -> ResourceDescriptor::singular
            else -> getPropertyInExtensions(fieldName)
        }
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1 -> ResourceDescriptor::type
            2 -> ResourceDescriptor::pattern
            3 -> ResourceDescriptor::nameField
            4 -> ResourceDescriptor::history
            5 -> ResourceDescriptor::plural
            6 -> ResourceDescriptor::singular
            else -> getPropertyInExtensions(fieldNumber)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "type" -> hasType()
            "pattern" -> hasPattern()
            "name_field" -> hasNameField()
            "nameField" -> hasNameField()
            "history" -> hasHistory()
            "plural" -> hasPlural()
            "singular" -> hasSingular()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasType()
            2 -> hasPattern()
            3 -> hasNameField()
            4 -> hasHistory()
            5 -> hasPlural()
            6 -> hasSingular()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "type" -> this.type
            "pattern" -> this.pattern
            "name_field" -> this.nameField
            "nameField" -> this.nameField
            "history" -> this.history
            "plural" -> this.plural
            "singular" -> this.singular
            else -> getFieldInExtensions<T>(fieldName)
        } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> get(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> this.type
            2 -> this.pattern
            3 -> this.nameField
            4 -> this.history
            5 -> this.plural
            6 -> this.singular
            else -> getFieldInExtensions<T>(fieldNumber)
        } as T
    }

    /**
     * Besides the declared fields, this resets extensions and unknown fields.
     */
    override fun clear() {
        clearType()
        clearPattern()
        clearNameField()
        clearHistory()
        clearPlural()
        clearSingular()
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        return when (fieldName) {
            "type" -> clearType()
            "pattern" -> clearPattern()
            "name_field" -> clearNameField()
            "nameField" -> clearNameField()
            "history" -> clearHistory()
            "plural" -> clearPlural()
            "singular" -> clearSingular()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clear(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearType()
            2 -> clearPattern()
            3 -> clearNameField()
            4 -> clearHistory()
            5 -> clearPlural()
            6 -> clearSingular()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "type" -> this.type = value as String
            "pattern" -> {
                this.pattern.clear()
                this.pattern.addAll(value as List<String>)
            }
            "name_field" -> this.nameField = value as String
            "nameField" -> this.nameField = value as String
            "history" -> this.history = value as ResourceDescriptor.History
            "plural" -> this.plural = value as String
            "singular" -> this.singular = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.type = value as String
            2 -> {
                this.pattern.clear()
                this.pattern.addAll(value as List<String>)
            }
            3 -> this.nameField = value as String
            4 -> this.history = value as ResourceDescriptor.History
            5 -> this.plural = value as String
            6 -> this.singular = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }
}
