/*
 * A mutable message that holds four optional string fields, each paired with a private presence
 * flag, so that a field explicitly set to "" can be told apart from one never set. Setters store
 * the value, raise the flag and call invalidCache(); clear methods lower the flag again. The
 * generic accessors map field numbers 1 to 4, or their camelCase or snake_case names, onto these
 * typed properties and pass anything else to the extension helpers. Serialization, equality and
 * hashing look only at fields whose flag is set, and decoding goes through the setters, so every
 * decoded field counts as present.
 */
package proto.internal.com.daldario.sisyphus.rpc

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import com.daldario.sisyphus.rpc.ResourceInfo
import kotlin.reflect.KProperty

class ResourceInfoImpl :
    AbstractMutableMessage<ResourceInfo, MutableResourceInfo>(ResourceInfo.Companion),
    MutableResourceInfo {
    /**
     * The getter hides the backing field whenever the presence flag is false, so an unset field
     * always reads as "".
     */
    override var resourceType: String = ""
        get() = if (_hasResourceType) {
            field
        } else {
            ""
        }
        set(value) {
            field = value
            // Any assignment, even of "", marks the field present, so has returns true and
            // writeFields will emit it.
            _hasResourceType = true
            invalidCache()
        }
    private var _hasResourceType: Boolean = false

    override fun hasResourceType(): Boolean = _hasResourceType

    /**
     * Returns the previous value when the field was present, otherwise null, which lets a caller
     * tell "was empty string" from "was unset".
     */
    override fun clearResourceType(): String? {
        if (_hasResourceType) {
            val current = this.resourceType
            // This assignment goes through the setter, which raises the flag again, so the flag
            // has to be lowered on the next line, after the assignment and not before it.
            this.resourceType = ""
            _hasResourceType = false
            invalidCache()
            return current
        }
        return null
    }

    override var resourceName: String = ""
        get() = if (_hasResourceName) {
            field
        } else {
            ""
        }
        set(value) {
            field = value
            _hasResourceName = true
            invalidCache()
        }
    private var _hasResourceName: Boolean = false

    override fun hasResourceName(): Boolean = _hasResourceName

    override fun clearResourceName(): String? {
        if (_hasResourceName) {
            val current = this.resourceName
            this.resourceName = ""
            _hasResourceName = false
            invalidCache()
            return current
        }
        return null
    }

    override var owner: String = ""
        get() = if (_hasOwner) {
            field
        } else {
            ""
        }
        set(value) {
            field = value
            _hasOwner = true
            invalidCache()
        }
    private var _hasOwner: Boolean = false

    override fun hasOwner(): Boolean = _hasOwner

    override fun clearOwner(): String? {
        if (_hasOwner) {
            val current = this.owner
            this.owner = ""
            _hasOwner = false
            invalidCache()
            return current
        }
        return null
    }

    override var description: String = ""
        get() = if (_hasDescription) {
            field
        } else {
            ""
        }
        set(value) {
            field = value
            _hasDescription = true
            invalidCache()
        }
    private var _hasDescription: Boolean = false

    override fun hasDescription(): Boolean = _hasDescription

    override fun clearDescription(): String? {
        if (_hasDescription) {
            val current = this.description
            this.description = ""
            _hasDescription = false
            invalidCache()
            return current
        }
        return null
    }

    /**
     * Overwrites only the fields that other has present and leaves the rest of this unchanged. A
     * null argument does nothing. Unknown fields from other are appended to this message's unknown
     * fields.
     */
    override fun mergeWith(other: ResourceInfo?) {
        if (other == null) {
            return
        }

        if (other.hasResourceType()) {
            this.resourceType = other.resourceType
        }

        if (other.hasResourceName()) {
            this.resourceName = other.resourceName
        }

        if (other.hasOwner()) {
            this.owner = other.owner
        }

        if (other.hasDescription()) {
            this.description = other.description
        }

        unknownFields() += other.unknownFields()
    }

    /**
     * Leaves this message unchanged by merging into a copy. For example, this {owner="a"} combined
     * with other {owner="b", description="d"} gives {owner="b", description="d"}, and a null other
     * gives a plain copy.
     */
    override fun unionOf(other: ResourceInfo?): ResourceInfo {
        return this.cloneMutable().apply {
            if (other != null) {
                mergeWith(other)
            }
        }
    }

    override fun clone(): ResourceInfo = cloneMutable()

    @InternalProtoApi
    override fun cloneMutable(): MutableResourceInfo = ResourceInfoImpl().apply {
        mergeWith(this@ResourceInfoImpl)
    }

    /**
     * Clears each typed field, all extension fields and the unknown fields, leaving the message
     * like a freshly built one.
     */
    override fun `clear`() {
        this.clearResourceType()
        this.clearResourceName()
        this.clearOwner()
        this.clearDescription()
        this.clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    // Fields are addressed by either their Kotlin property name or their proto field name.
    protected override fun clearFieldInCurrent(fieldName: String): Any? {
        // Any name that is not one of the four fields goes to the extension lookup.
        return when (fieldName) {
            "resourceType", "resource_type" -> this.clearResourceType()
            "resourceName", "resource_name" -> this.clearResourceName()
            "owner" -> this.clearOwner()
            "description" -> this.clearDescription()
            else -> this.clearFieldInExtensions(fieldName)
        }
    }

    override fun clear(fieldNumber: Int): Any? {
        // The numbers are the proto field numbers, and they match the tags used in writeFields and
        // readField.
        return when (fieldNumber) {
            1 -> this.clearResourceType()
            2 -> this.clearResourceName()
            3 -> this.clearOwner()
            4 -> this.clearDescription()
            else -> this.clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The cast to T is unchecked, so if the caller picks the wrong T, the error shows up only
     * where the result is used.
     */
    protected override fun <T> getFieldInCurrent(fieldName: String): T {
        return when (fieldName) {
            "resourceType", "resource_type" -> this.resourceType as T
            "resourceName", "resource_name" -> this.resourceName as T
            "owner" -> this.owner as T
            "description" -> this.description as T
            else -> this.getFieldInExtensions(fieldName) as T
        }
    }

    /**
     * An absent field returns "" through its getter, not null; use has to check presence.
     */
    override fun <T> get(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> this.resourceType as T
            2 -> this.resourceName as T
            3 -> this.owner as T
            4 -> this.description as T
            else -> this.getFieldInExtensions(fieldNumber) as T
        }
    }

    /**
     * Returns references to the ResourceInfo interface properties, not to this implementation, and
     * these are shared by every instance.
     */
    override fun getProperty(fieldName: String): KProperty<*>? {
        return when (fieldName) {
            "resourceType", "resource_type" -> ResourceInfo::resourceType as KProperty<Any?>
            "resourceName", "resource_name" -> ResourceInfo::resourceName as KProperty<Any?>
            "owner" -> ResourceInfo::owner as KProperty<Any?>
            "description" -> ResourceInfo::description as KProperty<Any?>
            else -> this.getPropertyInExtensions(fieldName)
        }
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? {
        return when (fieldNumber) {
            1 -> ResourceInfo::resourceType as KProperty<Any?>
            2 -> ResourceInfo::resourceName as KProperty<Any?>
            3 -> ResourceInfo::owner as KProperty<Any?>
            4 -> ResourceInfo::description as KProperty<Any?>
            else -> this.getPropertyInExtensions(fieldNumber)
        }
    }

    /**
     * The cast to String throws if value is anything else, null included. A successful set always
     * marks the field present.
     */
    protected override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "resourceType", "resource_type" -> this.resourceType = value as String
            "resourceName", "resource_name" -> this.resourceName = value as String
            "owner" -> this.owner = value as String
            "description" -> this.description = value as String
            else -> this.setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> this.resourceType = value as String
            2 -> this.resourceName = value as String
            3 -> this.owner = value as String
            4 -> this.description = value as String
            else -> this.setFieldInExtensions(fieldNumber, value)
        }
    }

    protected override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "resourceType", "resource_type" -> this.hasResourceType()
            "resourceName", "resource_name" -> this.hasResourceName()
            "owner" -> this.hasOwner()
            "description" -> this.hasDescription()
            else -> this.hasFieldInExtensions(fieldName)
        }
    }

    override fun has(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> this.hasResourceType()
            2 -> this.hasResourceName()
            3 -> this.hasOwner()
            4 -> this.hasDescription()
            else -> this.hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * A presence mismatch alone makes the messages unequal. For example, owner set to "" on one
     * side and owner unset on the other compare as different. Only the four typed fields are
     * compared.
     */
    override fun equals(other: ResourceInfo): Boolean {
        when (true) {
            hasResourceType() != other.hasResourceType() -> return false
            hasResourceType() && resourceType != other.resourceType -> return false
        }

        when (true) {
            hasResourceName() != other.hasResourceName() -> return false
            hasResourceName() && resourceName != other.resourceName -> return false
        }

        when (true) {
            hasOwner() != other.hasOwner() -> return false
            hasOwner() && owner != other.owner -> return false
        }

        when (true) {
            hasDescription() != other.hasDescription() -> return false
            hasDescription() && description != other.description -> return false
        }
        return true
    }

    protected override fun computeHashCode(): Int {
        // The hash starts from the class hash and, for each present field, mixes in the field
        // number with factor 37 and then the value with factor 31. For example, with only owner
        // set to "", result becomes h*37+3 and then (h*37+3)*31+0, since "".hashCode() is 0.
        var result = javaClass.hashCode()
        when (true) {
            hasResourceType() -> {
                result = result * 37 + 1
                result = result * 31 + resourceType.hashCode()
            }
        }
        when (true) {
            hasResourceName() -> {
                result = result * 37 + 2
                result = result * 31 + resourceName.hashCode()
            }
        }
        when (true) {
            hasOwner() -> {
                result = result * 37 + 3
                result = result * 31 + owner.hashCode()
            }
        }
        when (true) {
            hasDescription() -> {
                result = result * 37 + 4
                result = result * 31 + description.hashCode()
            }
        }
        return result
    }

    /**
     * Each tag is (fieldNumber << 3) | 2, the length-delimited wire type: 1 gives 10, 2 gives 18,
     * 3 gives 26 and 4 gives 34. Absent fields are skipped entirely, while present empty strings
     * are still written.
     */
    protected override fun writeFields(writer: Writer): Unit {
        if (hasResourceType()) {
            writer.tag(10).string(resourceType)
        }

        if (hasResourceName()) {
            writer.tag(18).string(resourceName)
        }

        if (hasOwner()) {
            writer.tag(26).string(owner)
        }

        if (hasDescription()) {
            writer.tag(34).string(description)
        }
    }

    @InternalProtoApi
    protected override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            // Assigning through the setter marks the field present. If the same field number
            // appears more than once in the input, the last value wins.
            1 -> this.resourceType = reader.string()
            2 -> this.resourceName = reader.string()
            3 -> this.owner = reader.string()
            4 -> this.description = reader.string()
            else -> return false
        }

        return true
    }
}
