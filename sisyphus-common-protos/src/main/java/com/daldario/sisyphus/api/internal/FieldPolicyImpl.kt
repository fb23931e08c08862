/*
 * Mutable form of a message with three string fields numbered 1 to 3, used to build, compare,
 * hash, encode and decode it. Each getter hides its stored value while the flag is off, and each
 * setter raises the flag. The has, get, set and clear dispatchers route a field name (camel or
 * snake case) or a number to these properties and pass anything else to the extension handlers.
 * Merging and cloning go through the wire format: the other message is encoded, then read back
 * field by field through readField.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.FieldPolicy
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import java.io.ByteArrayInputStream

/**
 * Three singular string fields, each with an explicit presence flag kept beside its value.
 */
@InternalProtoApi
class FieldPolicyImpl : AbstractMutableMessage<FieldPolicy, MutableFieldPolicy>(), MutableFieldPolicy {
    /**
     * Returns "" when unset. Any assignment, "" included, marks the field present.
     */
    override var selector: String = ""
        get() = if (_hasSelector) field else ""
        set(value) {
            field = value
            _hasSelector = true
        }

    /**
     * Read by hasSelector; only the setter raises it and only clearSelector lowers it.
     */
    private var _hasSelector: Boolean = false

    override var resourcePermission: String = ""
        get() = if (_hasResourcePermission) field else ""
        set(value) {
            field = value
            _hasResourcePermission = true
        }

    private var _hasResourcePermission: Boolean = false

    override var resourceType: String = ""
        get() = if (_hasResourceType) field else ""
        set(value) {
            field = value
            _hasResourceType = true
        }

    private var _hasResourceType: Boolean = false

    override fun hasSelector(): Boolean = _hasSelector

    /**
     * Returns null when the field was absent, otherwise the previous value. The setter sets the
     * flag to true, so the flag is reset after it.
     */
    override fun clearSelector(): String? {
        if (!hasSelector()) return null
        return selector.also {
            selector = ""
            _hasSelector = false
        }
    }

    override fun hasResourcePermission(): Boolean = _hasResourcePermission

    override fun clearResourcePermission(): String? {
        if (!hasResourcePermission()) return null
        // Same order as clearSelector: capture the old value, assign "" (which raises the flag),
        // then lower the flag.
        return resourcePermission.also {
            resourcePermission = ""
            _hasResourcePermission = false
        }
    }

    override fun hasResourceType(): Boolean = _hasResourceType

    override fun clearResourceType(): String? {
        if (!hasResourceType()) return null
        return resourceType.also {
            resourceType = ""
            _hasResourceType = false
        }
    }

    override fun support(): MessageSupport<FieldPolicy, MutableFieldPolicy> = FieldPolicy

    /**
     * Fields present in other overwrite this one's; fields absent in other leave this one's
     * untouched.
     */
    override fun mergeWith(other: FieldPolicy?) {
        if (other == null) return
        // The other message is encoded and read back from those bytes with their length, so each
        // field present in it reaches readField and its setter, raising the flag here too.
        val bytes = other.toProto()
        this.readFrom(Reader(ByteArrayInputStream(bytes)), bytes.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableFieldPolicy {
        // The copy starts empty and receives only this instance's present fields, so unset fields
        // stay unset in the copy.
        return FieldPolicyImpl().apply {
            mergeWith(this@FieldPolicyImpl)
        }
    }

    /**
     * Lowers all three flags; no extension handler is called here.
     */
    override fun clear() {
        clearSelector()
        clearResourcePermission()
        clearResourceType()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? {
        // Both camel-case and snake-case names are accepted ("selector" has one spelling); any
        // other name goes to the extension handler.
        return when (fieldName) {
            "selector" -> clearSelector()
            "resourcePermission", "resource_permission" -> clearResourcePermission()
            "resourceType", "resource_type" -> clearResourceType()
            else -> clearFieldInExtensions(fieldName)
        }
    }

    override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            // Numbers 1 to 3 match the tags in writeFields; any other number is treated as an
            // extension.
            1 -> clearSelector()
            2 -> clearResourcePermission()
            3 -> clearResourceType()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldName: String): T {
        // An unset field yields "" here, not null; hasFieldInCurrent is the way to tell unset from
        // empty.
        return when (fieldName) {
            "selector" -> selector as T
            "resourcePermission", "resource_permission" -> resourcePermission as T
            "resourceType", "resource_type" -> resourceType as T
            else -> getFieldInExtensions(fieldName)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> selector as T
            2 -> resourcePermission as T
            3 -> resourceType as T
            else -> getFieldInExtensions(fieldNumber)
        }
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "selector" -> selector = value as String
            "resourcePermission", "resource_permission" -> resourcePermission = value as String
            "resourceType", "resource_type" -> resourceType = value as String
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            // A value that is not a String makes the cast throw; any assignment, "" included,
            // marks the field present.
            1 -> selector = value as String
            2 -> resourcePermission = value as String
            3 -> resourceType = value as String
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "selector" -> hasSelector()
            "resourcePermission", "resource_permission" -> hasResourcePermission()
            "resourceType", "resource_type" -> hasResourceType()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> hasSelector()
            2 -> hasResourcePermission()
            3 -> hasResourceType()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    override fun equalsMessage(other: FieldPolicy): Boolean {
        // Presence is compared as well as value, so an unset field differs from one explicitly set
        // to ""; extensions are not compared.
        if (hasSelector() != other.hasSelector() || selector != other.selector) return false
        if (hasResourcePermission() != other.hasResourcePermission() || resourcePermission != other.resourcePermission) return false
        if (hasResourceType() != other.hasResourceType() || resourceType != other.resourceType) return false
        return true
    }

    /**
     * Each present field mixes in its number, then its value.
     */
    override fun computeHashCode(): Int {
        // Example: with only resourceType present, result is (c * 37 + 3) * 31 +
        // resourceType.hashCode(), where c is the class hash; Int overflow wraps silently.
        var result = this.javaClass.hashCode()
        if (hasSelector()) {
            result = result * 37 + 1
            result = result * 31 + selector.hashCode()
        }
        if (hasResourcePermission()) {
            result = result * 37 + 2
            result = result * 31 + resourcePermission.hashCode()
        }
        if (hasResourceType()) {
            result = result * 37 + 3
            result = result * 31 + resourceType.hashCode()
        }
        return result
    }

    /**
     * Tags 10, 18 and 26 are fields 1, 2 and 3, all length-delimited. Only present fields are
     * written.
     */
    override fun writeFields(writer: Writer) {
        if (hasSelector()) {
            // A present field holding "" is still written, as its tag and a zero length.
            writer.tag(10).string(selector)
        }
        if (hasResourcePermission()) {
            writer.tag(18).string(resourcePermission)
        }
        if (hasResourceType()) {
            writer.tag(26).string(resourceType)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        // The wire type is not checked. Returning false hands unknown numbers back to the caller,
        // and a field that occurs twice keeps the last value read.
        when (field) {
            1 -> selector = reader.string()
            2 -> resourcePermission = reader.string()
            3 -> resourceType = reader.string()
            else -> return false
        }
        return true
    }
}
