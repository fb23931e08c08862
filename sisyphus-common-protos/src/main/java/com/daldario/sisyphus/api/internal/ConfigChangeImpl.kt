/*
 * Holds one mutable config-change message and converts it to and from the protobuf wire format.
 * The message has three text fields, an enum field and a repeated list of advice messages. Each
 * singular field pairs a backing value with a presence flag: setters raise the flag, getters
 * return the default while it is down, and the clear methods lower it again. Access by field name
 * and by field number both route to the same accessors. Merging and cloning go through a full
 * serialize-then-read round trip.
 */
package com.daldario.sisyphus.api.internal

import com.daldario.sisyphus.api.Advice
import com.daldario.sisyphus.api.ChangeType
import com.daldario.sisyphus.api.ConfigChange
import com.daldario.sisyphus.collection.contentEquals
import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.MessageSupport
import com.daldario.sisyphus.protobuf.ProtoEnum
import com.daldario.sisyphus.protobuf.coded.Reader
import com.daldario.sisyphus.protobuf.coded.Writer
import java.io.ByteArrayInputStream

@InternalProtoApi
internal class ConfigChangeImpl : AbstractMutableMessage<ConfigChange, MutableConfigChange>(), MutableConfigChange {
    /**
     * Presence flag for element. The getter and writeFields both check it, so an explicitly set ""
     * still counts as present and is still written.
     */
    private var _hasElement = false
    override var element: String = ""
        get() = if (_hasElement) field else ""
        set(value) {
            field = value
            _hasElement = true
        }

    private var _hasOldValue = false
    override var oldValue: String = ""
        get() = if (_hasOldValue) field else ""
        set(value) {
            field = value
            _hasOldValue = true
        }

    private var _hasNewValue = false
    override var newValue: String = ""
        get() = if (_hasNewValue) field else ""
        set(value) {
            field = value
            _hasNewValue = true
        }

    private var _hasChangeType = false
    /**
     * Holds a ChangeType() while unset. The getter builds a new default on each read instead of
     * returning the stored one.
     */
    override var changeType: ChangeType = ChangeType()
        get() = if (_hasChangeType) field else ChangeType()
        set(value) {
            field = value
            _hasChangeType = true
        }

    /**
     * Repeated field with no presence flag: it counts as present only while it is non-empty, and
     * the list object itself is never replaced.
     */
    override val advices: MutableList<Advice> = ArrayList()

    override fun hasElement(): Boolean {
        return _hasElement
    }

    /**
     * Returns the value held before clearing, or null when the field was not set, so callers can
     * tell "unset" from "set to empty".
     */
    override fun clearElement(): String? {
        if (!hasElement()) return null
        return element.also {
            element = ""
            // Must come after the assignment above, because that setter raises the flag again; the
            // other singular clears follow the same order.
            _hasElement = false
        }
    }

    override fun hasOldValue(): Boolean {
        return _hasOldValue
    }

    override fun clearOldValue(): String? {
        if (!hasOldValue()) return null
        return oldValue.also {
            oldValue = ""
            _hasOldValue = false
        }
    }

    override fun hasNewValue(): Boolean {
        return _hasNewValue
    }

    override fun clearNewValue(): String? {
        if (!hasNewValue()) return null
        return newValue.also {
            newValue = ""
            _hasNewValue = false
        }
    }

    override fun hasChangeType(): Boolean {
        return _hasChangeType
    }

    override fun clearChangeType(): ChangeType? {
        if (!hasChangeType()) return null
        return changeType.also {
            changeType = ChangeType()
            _hasChangeType = false
        }
    }

    override fun hasAdvices(): Boolean {
        return advices.isNotEmpty()
    }

    override fun clearAdvices(): MutableList<Advice> {
        // Returns a copy of the old items and then empties the list in place. Unlike the singular
        // clears it never returns null, only an empty list.
        return advices.toMutableList().also { advices.clear() }
    }

    override fun support(): MessageSupport<ConfigChange, MutableConfigChange> {
        // Treats the ConfigChange companion as this type's support object; the cast is unchecked
        // in its type arguments.
        return ConfigChange as MessageSupport<ConfigChange, MutableConfigChange>
    }

    override fun mergeWith(other: ConfigChange?) {
        if (other == null) {
            return
        }

        // Merging goes through bytes: other is serialized and read into this message. Each field
        // present in other overwrites the one here, while other's advices are appended, because
        // readField adds each one. Example: this [a] merged with other [b] gives [a, b].
        val proto = other.toProto()
        this.readFrom(Reader(proto.inputStream()), proto.size)
    }

    @InternalProtoApi
    override fun cloneMutable(): MutableConfigChange {
        val copy = ConfigChangeImpl()
        // Merging into an empty instance gives a copy with the same present fields. Its advices
        // are newly decoded objects, not shared with this one.
        copy.mergeWith(this)
        return copy
    }

    override fun clear() {
        clearElement()
        clearOldValue()
        clearNewValue()
        clearChangeType()
        clearAdvices()
    }

    /**
     * Accepts both the proto field name and its Kotlin name; any other name falls through to the
     * extension lookup.
     */
    public override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
        "element" -> clearElement()
        "old_value", "oldValue" -> clearOldValue()
        "new_value", "newValue" -> clearNewValue()
        "change_type", "changeType" -> clearChangeType()
        "advices" -> clearAdvices()
        else -> clearFieldInExtensions(fieldName)
    }

    /**
     * Field numbers 1 to 5 match the numbers behind the wire tags in writeFields and readField.
     */
    public override fun clearFieldInCurrent(fieldNumber: Int): Any? {
        return when (fieldNumber) {
            1 -> clearElement()
            2 -> clearOldValue()
            3 -> clearNewValue()
            4 -> clearChangeType()
            5 -> clearAdvices()
            else -> clearFieldInExtensions(fieldNumber)
        }
    }

    /**
     * The cast to T is unchecked, so a wrong T fails only where the caller uses the result.
     */
    public override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
        "element" -> element as T
        "old_value", "oldValue" -> oldValue as T
        "new_value", "newValue" -> newValue as T
        "change_type", "changeType" -> changeType as T
        "advices" -> advices as T
        else -> getFieldInExtensions(fieldName)
    }

    public override fun <T> getFieldInCurrent(fieldNumber: Int): T {
        return when (fieldNumber) {
            1 -> element as T
            2 -> oldValue as T
            3 -> newValue as T
            4 -> changeType as T
            5 -> advices as T
            else -> getFieldInExtensions(fieldNumber)
        }
    }

    public override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        // For the singular fields, a value of the wrong type fails the cast with
        // ClassCastException before the field changes.
        when (fieldName) {
            "element" -> element = value as String
            "old_value", "oldValue" -> oldValue = value as String
            "new_value", "newValue" -> newValue = value as String
            "change_type", "changeType" -> changeType = value as ChangeType
            "advices" -> {
                // Replaces the contents of the existing list rather than the list itself, since
                // advices is a val.
                advices.clear()
                advices.addAll(value as Collection<Advice>)
            }
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    public override fun <T> setFieldInCurrent(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> element = value as String
            2 -> oldValue = value as String
            3 -> newValue = value as String
            4 -> changeType = value as ChangeType
            5 -> {
                advices.clear()
                advices.addAll(value as Collection<Advice>)
            }
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    public override fun hasFieldInCurrent(fieldName: String): Boolean {
        return when (fieldName) {
            "element" -> this.hasElement()
            "old_value", "oldValue" -> this.hasOldValue()
            "new_value", "newValue" -> this.hasNewValue()
            "change_type", "changeType" -> this.hasChangeType()
            "advices" -> this.hasAdvices()
            else -> hasFieldInExtensions(fieldName)
        }
    }

    public override fun hasFieldInCurrent(fieldNumber: Int): Boolean {
        return when (fieldNumber) {
            1 -> this.hasElement()
            2 -> this.hasOldValue()
            3 -> this.hasNewValue()
            4 -> this.hasChangeType()
            5 -> this.hasAdvices()
            else -> hasFieldInExtensions(fieldNumber)
        }
    }

    /**
     * Compares the values returned by the getters, so an unset field is compared as its default
     * value.
     */
    override fun equalsMessage(other: ConfigChange): Boolean {
        if (this.element != other.element) {
            return false
        }
        if (this.oldValue != other.oldValue) {
            return false
        }
        if (this.newValue != other.newValue) {
            return false
        }
        if (this.changeType != other.changeType) {
            return false
        }
        if (!this.advices.contentEquals(other.advices)) {
            return false
        }
        return true
    }

    override fun computeHashCode(): Int {
        // Starts from the class hash. For each present field it multiplies by 37 and adds the
        // field number, then multiplies by 31 and adds the value's hash; unset fields add nothing.
        // Example: with only oldValue set, the result is (h*37 + 2)*31 + oldValue.hashCode(),
        // where h is the class hash. Each advice adds its own step, so the order of advices
        // changes the result.
        var result = this::class.java.hashCode()
        if (hasElement()) {
            result = result * 37 + 1
            result = result * 31 + element.hashCode()
        }
        if (hasOldValue()) {
            result = result * 37 + 2
            result = result * 31 + oldValue.hashCode()
        }
        if (hasNewValue()) {
            result = result * 37 + 3
            result = result * 31 + newValue.hashCode()
        }
        if (hasChangeType()) {
            result = result * 37 + 4
            result = result * 31 + changeType.hashCode()
        }
        for (item in advices) {
            result = result * 37 + 5
            result = result * 31 + item.hashCode()
        }
        return result
    }

    override fun writeFields(writer: Writer) {
        if (hasElement()) {
            // Each tag is the field number shifted left by three, OR'd with the wire type. For
            // example, 10 = 1<<3|2 (length-delimited) and 32 = 4<<3|0 (varint). Only present
            // fields are written, and each advice gets its own tag-42 entry.
            writer.tag(10).string(element)
        }
        if (hasOldValue()) {
            writer.tag(18).string(oldValue)
        }
        if (hasNewValue()) {
            writer.tag(26).string(newValue)
        }
        if (hasChangeType()) {
            writer.tag(32).enum(changeType)
        }
        for (item in advices) {
            writer.tag(42).message(item)
        }
    }

    @InternalProtoApi
    override fun readField(reader: Reader, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> {
                // Assigning through the property raises the presence flag, so a field read from
                // the wire counts as present even when its text is empty.
                element = reader.string()
            }
            2 -> {
                oldValue = reader.string()
            }
            3 -> {
                newValue = reader.string()
            }
            4 -> {
                // The enum arrives as a raw int32 and is wrapped as ChangeType(it) whatever its
                // value.
                changeType = reader.int32()
                    .let { ChangeType(it) }
            }
            5 -> {
                // Each occurrence of field 5 adds one new Advice read from the same reader, so
                // repeated entries accumulate in arrival order.
                advices.add(Advice.newMutable().apply { this.readFrom(reader) })
            }
            else -> return false
        }
        return true
    }
}
