/*
 * Holds two optional singular fields: name (field 1, a string) and value (field 2, a message of
 * any type, encoded with writeAny and read with readAny). Presence is tracked by private flags
 * kept apart from the stored values. The getters return a default when a flag is unset, and has,
 * equals, size, hash and write all check the flags. Accessors by name or number handle fields 1
 * and 2 here and pass any other key to the extension helpers. readField assigns decoded values
 * through the setters, which marks the fields present.
 */
package proto.internal.com.daldario.sisyphus.protobuf.primitives

import com.daldario.sisyphus.protobuf.AbstractMutableMessage
import com.daldario.sisyphus.protobuf.InternalProtoApi
import com.daldario.sisyphus.protobuf.Message
import com.daldario.sisyphus.protobuf.ProtoReader
import com.daldario.sisyphus.protobuf.ProtoWriter
import com.daldario.sisyphus.protobuf.Size
import com.daldario.sisyphus.protobuf.primitives.Option
import com.google.protobuf.CodedInputStream
import com.google.protobuf.CodedOutputStream
import kotlin.reflect.KProperty

internal class OptionImpl : AbstractMutableMessage<Option, MutableOption>(Option), MutableOption {
    /**
     * Records whether name was assigned, so an explicit empty string counts as set.
     */
    private var _hasName = false

    override var name: String = ""
        get() {
            // While the flag is unset the getter returns "", whatever the backing field holds.
            return if (_hasName) field else ""
        }
        set(value) {
            field = value
            // Any assignment marks presence, so setting name = "" makes hasName true and the field
            // is then written.
            _hasName = true
            invalidCache()
        }

    private var _hasValue = false

    override var value: Message<*, *>? = null
        get() {
            return if (_hasValue) field else null
        }
        set(value) {
            field = value
            // A null assignment leaves the flag unchanged, so clearValue has to reset it
            // separately.
            if (value != null) _hasValue = true
            invalidCache()
        }

    override fun hasName(): Boolean {
        return _hasName
    }

    override fun clearName(): String? {
        // Returns null when unset, which tells an absent name apart from a present empty one.
        if (!_hasName) return null
        val option = name
        name = ""
        // The setter has just set the flag to true, so it must be reset after the assignment.
        _hasName = false
        invalidCache()
        return option
    }

    override fun hasValue(): Boolean {
        return _hasValue
    }

    override fun clearValue(): Message<*, *>? {
        if (!_hasValue) return null
        val option = value
        value = null
        // Setting value to null does not touch the flag, so it is cleared here.
        _hasValue = false
        invalidCache()
        return option
    }

    override fun mergeWith(other: Option?) {
        if (other != null) {
            // Singular fields are overwritten only when the other message has them set; value is
            // copied by reference.
            if (other.hasName()) name = other.name
            if (other.hasValue()) value = other.value
            unknownFields() += other.unknownFields()
        }
    }

    override fun unionOf(other: Option?): Option {
        val message = cloneMutable()
        if (other != null) {
            message.mergeWith(other)
        }
        return message
    }

    override fun clone(): Option = cloneMutable()

    @InternalProtoApi
    override fun cloneMutable(): MutableOption {
        // The clone is built by merging into an empty instance, so the flags carry over and the
        // value message is shared.
        val message = OptionImpl()
        message.mergeWith(this)
        return message
    }

    override fun clear() {
        clearName()
        clearValue()
        clearAllFieldInExtensions()
        unknownFields().clear()
        invalidCache()
    }

    override fun clearFieldInCurrent(fieldName: String): Any? = when (fieldName) {
        "name" -> clearName()
        "value" -> clearValue()
        else -> clearFieldInExtensions(fieldName)
    }

    override fun clear(fieldNumber: Int): Any? = when (fieldNumber) {
        1 -> clearName()
        2 -> clearValue()
        else -> clearFieldInExtensions(fieldNumber)
    }

    override fun <T> getFieldInCurrent(fieldName: String): T = when (fieldName) {
        "name" -> name as T
        "value" -> value as T
        else -> getFieldInExtensions(fieldName)
    }

    override fun <T> get(fieldNumber: Int): T = when (fieldNumber) {
        1 -> name as T
        2 -> value as T
        else -> getFieldInExtensions(fieldNumber)
    }

    override fun getProperty(fieldName: String): KProperty<*>? = when (fieldName) {
        "name" -> Option::name
        "value" -> Option::value
        else -> getPropertyInExtensions(fieldName)
    }

    override fun getProperty(fieldNumber: Int): KProperty<*>? = when (fieldNumber) {
        1 -> Option::name
        2 -> Option::value
        else -> getPropertyInExtensions(fieldNumber)
    }

    override fun <T> setFieldInCurrent(fieldName: String, value: T) {
        when (fieldName) {
            "name" -> name = value as String
            "value" -> this.value = value as Message<*, *>?
            else -> setFieldInExtensions(fieldName, value)
        }
    }

    override fun <T> set(fieldNumber: Int, value: T) {
        when (fieldNumber) {
            1 -> name = value as String
            2 -> this.value = value as Message<*, *>?
            else -> setFieldInExtensions(fieldNumber, value)
        }
    }

    override fun hasFieldInCurrent(fieldName: String): Boolean = when (fieldName) {
        "name" -> hasName()
        "value" -> hasValue()
        else -> hasFieldInExtensions(fieldName)
    }

    override fun has(fieldNumber: Int): Boolean = when (fieldNumber) {
        1 -> hasName()
        2 -> hasValue()
        else -> hasFieldInExtensions(fieldNumber)
    }

    override fun equals(other: Option): Boolean {
        // Presence is compared before content, so an unset name and an explicitly empty name are
        // not equal.
        if (hasName() != other.hasName()) return false
        if (hasName() && name != other.name) return false
        if (hasValue() != other.hasValue()) return false
        // Value messages are compared with their own equals implementation.
        if (hasValue() && value != other.value) return false
        return true
    }

    override fun computeSize(): Int {
        var size = 0
        if (hasName()) size += Size.ofString(1, name)
        // Size.ofAny sizes field 2 from the runtime type of the value.
        if (hasValue()) size += Size.ofAny(2, value)
        return size
    }

    override fun computeHashCode(): Int {
        // The hash mixes in each present field as its number, then its value's hash; with nothing
        // set, it is just the class hash.
        var result = this.javaClass.hashCode()
        if (hasName()) {
            result = result * 37 + 1
            result = result * 31 + name.hashCode()
        }
        if (hasValue()) {
            result = result * 37 + 2
            result = result * 31 + (value?.hashCode() ?: 0)
        }
        return result
    }

    override fun writeFields(output: CodedOutputStream) {
        if (hasName()) ProtoWriter.writeString(output, 1, name)
        if (hasValue()) ProtoWriter.writeAny(output, 2, value)
    }

    override fun readField(input: CodedInputStream, field: Int, wire: Int): Boolean {
        when (field) {
            1 -> name = ProtoReader.readString(input, field, wire)
            // The Int32 read here is passed to readAny as the length of the encoded value.
            2 -> value = ProtoReader.readAny(input, field, wire, input.readInt32())
            else -> return false
        }
        return true
    }
}
